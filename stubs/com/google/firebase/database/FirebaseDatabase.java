/*
 * Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database), which no
 * registry serves. The database is the JSON file on this machine that the system property
 * "firebase.database" names; without the property or the file the tree is empty.
 */
package com.google.firebase.database;

/**
 * Entry point to the settings tree.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /**
     * The root of the tree.
     */
    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }
}
