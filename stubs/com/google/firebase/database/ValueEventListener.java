/*
 * Stand-in for com.google.firebase.database.ValueEventListener (Firebase Realtime Database).
 */
package com.google.firebase.database;

/**
 * Receives a node's value, or the failure of reading it.
 */
public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
