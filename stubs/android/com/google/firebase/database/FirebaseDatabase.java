// Stand-in for Firebase Realtime Database's FirebaseDatabase (generated names: b() = getInstance,
// a(path) = getReference): an in-memory tree that a run or test fills through setValue.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final Map<String, Object> root = new HashMap<String, Object>();

    public static FirebaseDatabase b() {
        return INSTANCE;
    }

    public DatabaseReference a(String path) {
        return new DatabaseReference(this, path);
    }
}
