/*
 * Produces the fixed string that AppConstants uses as the default for its second value. toString
 * rebuilds it from 23 integer constants on every call, in the same way as StringTableA but with
 * other constants and shifts.
 */
package com.wellafen.status;

// Builds a string from bytes taken out of shifted integer constants.
final class StringTableB {
    /**
     * Temporary value that is overwritten before each byte is taken; nothing reads it between
     * calls.
     */
    int value;

    StringTableB() {
    }

    @Override
    public String toString() {
        // One byte per constant, 23 in all, so the resulting string is decoded from exactly 23
        // bytes.
        byte[] bArr = new byte[23];
        this.value = 417651104;
        // >>> shifts in zeros and the byte cast keeps bits 0 to 7. With a shift of 24, the byte is
        // the constant's top 8 bits; for example, 0x12345678 >>> 24 gives 0x12.
        bArr[0] = (byte) (this.value >>> 2);
        this.value = -1660152203;
        bArr[1] = (byte) (this.value >>> 22);
        this.value = 489658292;
        bArr[2] = (byte) (this.value >>> 22);
        this.value = 245198999;
        bArr[3] = (byte) (this.value >>> 8);
        this.value = 110946099;
        bArr[4] = (byte) (this.value >>> 9);
        this.value = 980561286;
        bArr[5] = (byte) (this.value >>> 24);
        this.value = -504792460;
        bArr[6] = (byte) (this.value >>> 11);
        this.value = 1172388872;
        bArr[7] = (byte) (this.value >>> 21);
        this.value = -491168959;
        bArr[8] = (byte) (this.value >>> 3);
        this.value = -522885646;
        bArr[9] = (byte) (this.value >>> 8);
        this.value = -1215021181;
        bArr[10] = (byte) (this.value >>> 20);
        this.value = 1968383510;
        bArr[11] = (byte) (this.value >>> 4);
        this.value = 864270932;
        bArr[12] = (byte) (this.value >>> 19);
        this.value = -1584168583;
        bArr[13] = (byte) (this.value >>> 11);
        this.value = 148587234;
        bArr[14] = (byte) (this.value >>> 4);
        this.value = -1815720887;
        bArr[15] = (byte) (this.value >>> 19);
        this.value = -1099667562;
        bArr[16] = (byte) (this.value >>> 4);
        this.value = 509394189;
        bArr[17] = (byte) (this.value >>> 7);
        this.value = 615526308;
        bArr[18] = (byte) (this.value >>> 8);
        this.value = -218869370;
        bArr[19] = (byte) (this.value >>> 2);
        this.value = 1543351812;
        bArr[20] = (byte) (this.value >>> 5);
        this.value = -994583979;
        bArr[21] = (byte) (this.value >>> 6);
        this.value = 1158876766;
        bArr[22] = (byte) (this.value >>> 1);
        // Decoded with the platform's default charset, which is UTF-8 on Android.
        return new String(bArr);
    }
}
