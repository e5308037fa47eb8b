package com.daltetro.heliumcore;

import com.daltetro.heliumcore.util.NonFatalException;

/**
 * Exception generated when a user manually reports a problem from the feedback form.
 */
class UserReportException extends NonFatalException {
    /**
     * A fixed serial version keeps serialized instances readable across builds.
     */
    private static final long serialVersionUID = 1L;

    UserReportException(String message) {
        super(message);
    }
}
