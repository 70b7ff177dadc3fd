// Stand-in for com.google.firebase.database.DatabaseError (firebase-database, not served here).
package com.google.firebase.database;

public class DatabaseError {

    public static final int PERMISSION_DENIED = -3;
    public static final int UNKNOWN_ERROR = -999;

    private final int code;
    private final String message;

    /**
     * This constructor is private and there is no factory here; the real class builds errors
     * through fromCode and fromException.
     */
    private DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
