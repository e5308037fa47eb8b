package com.daltetro.heliumvideochanger.ui.inapp.google.util;

/**
 * Represents the result of an in-app billing operation: a response code (one of the billing
 * response codes, or one of the IabHelper error codes such as
 * {@link IabHelper#IABHELPER_USER_CANCELLED}) and a message.
 */
public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public int getResponse() { return mResponse; }
    public String getMessage() { return mMessage; }
    /**
     * Only response 0 is a success. IABHELPER_USER_CANCELLED and every service error are failures.
     */
    public boolean isSuccess() { return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK; }
    public boolean isFailure() { return !isSuccess(); }

    @Override
    public String toString() { return "IabResult: " + mMessage + " (response " + mResponse + ")"; }
}
