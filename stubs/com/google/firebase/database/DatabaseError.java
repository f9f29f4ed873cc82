/*
 * Stand-in for com.google.firebase.database.DatabaseError (Firebase Realtime Database): why a read
 * of the settings file failed.
 */
package com.google.firebase.database;

/**
 * The failure handed to ValueEventListener.onCancelled.
 */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
