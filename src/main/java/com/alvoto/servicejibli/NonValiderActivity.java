/*
 * Shows ValiderActivity's list with approuv false, set before onCreate reads it.
 */
package com.alvoto.servicejibli;

/** The refused orders: viewed, not approved, not deleted by the admin. */
public class NonValiderActivity extends ValiderActivity {
    public NonValiderActivity() {
        approuv = false;
    }
}
