/**
 * Stand-in for the obfuscated outside class io.reactivex.functions.a.b. What its a(...) does is not
 * shown by the app's code (App calls it with the application, HomeActivity with the activity), so
 * this stand-in does nothing and decodes nothing.
 */
package io.reactivex.functions.a;

import android.content.Context;

public final class b {
    private b() {
    }

    public static void a(Object first, Object second, Context context) {
    }
}
