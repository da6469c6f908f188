// Stand-in for Google Mobile Ads (play-services-ads, not served): AdRequest and its Builder.
package com.google.android.gms.ads;

/**
 * A request for an ad. The stand-in carries nothing: no ad is ever fetched.
 */
public final class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
