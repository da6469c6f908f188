// Stand-in for Google Play services base (play-services-base; used by the sign-in stand-in): ApiException.
package com.google.android.gms.common.api;

/** A failed Google API call, with its status. */
public class ApiException extends Exception {
    protected final Status mStatus;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.mStatus = status;
    }

    public int getStatusCode() {
        return mStatus.getStatusCode();
    }
}
