/*
 * Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database): a path
 * into the JSON tree of the file named by the system property "firebase.database".
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * A node of the tree, named by the keys leading to it from the root.
 */
public class DatabaseReference {
    private final String[] path;

    DatabaseReference(String[] path) {
        this.path = path;
    }

    public DatabaseReference child(String key) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = key;
        return new DatabaseReference(childPath);
    }

    /**
     * Reads the node once and hands it to the listener later on the main thread, as the real
     * database answers: the callback arrives when the main looper next runs its queue.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        final Object value;
        try {
            value = read();
        } catch (IOException | JSONException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancelled(new DatabaseError(e.toString()));
                }
            });
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(value));
            }
        });
    }

    /**
     * The node's JSON value, or null where the file or a key on the path is missing.
     */
    private Object read() throws IOException, JSONException {
        String name = System.getProperty("firebase.database");
        if (name == null || !new File(name).isFile()) {
            return null;
        }
        Object node = new JSONObject(new String(Files.readAllBytes(new File(name).toPath()), StandardCharsets.UTF_8));
        for (String key : path) {
            if (!(node instanceof JSONObject)) {
                return null;
            }
            node = ((JSONObject) node).opt(key);
        }
        return node;
    }
}
