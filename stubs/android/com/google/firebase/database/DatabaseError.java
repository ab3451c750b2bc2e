// Stand-in for com.google.firebase.database.DatabaseError (why a read or listener failed).
package com.google.firebase.database;

public class DatabaseError {
    public static final int DISCONNECTED = -4;
    public static final int PERMISSION_DENIED = -3;
    public static final int UNKNOWN_ERROR = -999;

    private final int code;
    private final String message;
    private final String details;

    private DatabaseError(int code, String message, String details) {
        this.code = code;
        this.message = message;
        this.details = details == null ? "" : details;
    }

    public static DatabaseError fromException(Throwable e) {
        // The code here is UNKNOWN_ERROR with the message as details; Firebase's fromException
        // uses USER_CODE_EXCEPTION with the stack trace in its message.
        return new DatabaseError(UNKNOWN_ERROR, "An unknown error occurred", String.valueOf(e.getMessage()));
    }

    static DatabaseError disconnected(Throwable e) {
        return new DatabaseError(DISCONNECTED, "The operation had to be aborted due to a network disconnect", String.valueOf(e.getMessage()));
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDetails() {
        return details;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
