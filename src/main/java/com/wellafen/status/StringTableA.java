/*
 * Produces a fixed string at run time from integer constants held in the code. AppConstants uses
 * it as the default for its first value and reads it only once, when the class loads. Each call to
 * toString rebuilds every byte from the start.
 */
package com.wellafen.status;

// Builds a string from bytes taken out of shifted integer constants.
final class StringTableA {
    /**
     * Temporary value that each step of toString overwrites before use. After a call it holds only
     * the last constant, and nothing reads it between calls.
     */
    int value;

    StringTableA() {
    }

    @Override
    public String toString() {
        // The length of 33 matches the 33 constant-and-shift steps below, one byte each.
        byte[] bArr = new byte[33];
        this.value = -1448899866;
        // Each step keeps 8 bits of an unsigned shift. >>> fills the top with zeros, then the byte
        // cast drops everything above bit 7. Example: 0x00001234 >>> 4 gives 0x123, and the cast
        // keeps 0x23.
        bArr[0] = (byte) (this.value >>> 18);
        this.value = -908556469;
        bArr[1] = (byte) (this.value >>> 4);
        this.value = -1500890616;
        bArr[2] = (byte) (this.value >>> 7);
        this.value = 1881380060;
        bArr[3] = (byte) (this.value >>> 24);
        this.value = 1342533237;
        bArr[4] = (byte) (this.value >>> 5);
        this.value = 701992890;
        bArr[5] = (byte) (this.value >>> 19);
        this.value = 49951272;
        bArr[6] = (byte) (this.value >>> 20);
        this.value = 1568288351;
        bArr[7] = (byte) (this.value >>> 1);
        this.value = -719709961;
        bArr[8] = (byte) (this.value >>> 14);
        this.value = 1705006427;
        bArr[9] = (byte) (this.value >>> 24);
        this.value = 344477472;
        bArr[10] = (byte) (this.value >>> 5);
        this.value = 1640820393;
        bArr[11] = (byte) (this.value >>> 24);
        this.value = -59718015;
        bArr[12] = (byte) (this.value >>> 16);
        this.value = -2120473853;
        bArr[13] = (byte) (this.value >>> 14);
        this.value = 2133724076;
        bArr[14] = (byte) (this.value >>> 16);
        this.value = 43812320;
        bArr[15] = (byte) (this.value >>> 2);
        this.value = 806479259;
        bArr[16] = (byte) (this.value >>> 10);
        this.value = -1191963682;
        bArr[17] = (byte) (this.value >>> 17);
        this.value = 1130755329;
        bArr[18] = (byte) (this.value >>> 13);
        this.value = -332269420;
        bArr[19] = (byte) (this.value >>> 21);
        this.value = 163704098;
        bArr[20] = (byte) (this.value >>> 18);
        this.value = 1679307944;
        bArr[21] = (byte) (this.value >>> 7);
        this.value = 1109250804;
        bArr[22] = (byte) (this.value >>> 4);
        this.value = 882018145;
        bArr[23] = (byte) (this.value >>> 23);
        this.value = 525290950;
        bArr[24] = (byte) (this.value >>> 5);
        this.value = -904099438;
        bArr[25] = (byte) (this.value >>> 2);
        this.value = 1709122417;
        bArr[26] = (byte) (this.value >>> 24);
        this.value = -773848056;
        bArr[27] = (byte) (this.value >>> 18);
        this.value = 1732937165;
        bArr[28] = (byte) (this.value >>> 5);
        this.value = 962005475;
        bArr[29] = (byte) (this.value >>> 12);
        this.value = -634980938;
        bArr[30] = (byte) (this.value >>> 22);
        this.value = -612147032;
        bArr[31] = (byte) (this.value >>> 19);
        this.value = -1772201426;
        bArr[32] = (byte) (this.value >>> 17);
        // new String(byte[]) decodes the bytes with the platform's default charset, which is UTF-8
        // on Android.
        return new String(bArr);
    }
}
