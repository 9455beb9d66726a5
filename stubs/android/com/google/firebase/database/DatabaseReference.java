// Stand-in for Firebase Realtime Database's DatabaseReference: reads its node of the in-memory tree
// once and reports it on the main thread; an empty node cancels the read.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public void setValue(Object value) {
        synchronized (database.root) {
            database.root.put(path, value);
        }
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final Object value;
        synchronized (database.root) {
            value = database.root.get(path);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Firebase would call onDataChange with a null value; this stub cancels instead.
                if (value == null) {
                    listener.onCancelled(new DatabaseError());
                } else {
                    listener.onDataChange(new DataSnapshot(value));
                }
            }
        });
    }
}
