// Stand-in for androidx.core's ContextCompat: a system service by its class.
package compat;

import android.content.Context;

public final class AppContext {
    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        // Unlike ContextCompat, this stub has no service-name fallback for API levels below 23.
        return context.getSystemService(serviceClass);
    }
}
