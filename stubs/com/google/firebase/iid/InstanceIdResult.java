/**
 * Stand-in for Firebase's InstanceIdResult: an install's instance id and its push token.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
