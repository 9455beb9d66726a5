// Stand-in for Firebase Realtime Database's DatabaseError: a cancelled read.
package com.google.firebase.database;

public class DatabaseError {

    DatabaseError() {
    }
}
