/*
 * Library-wide access to the host app's context, its resources, a shared RenderScript context and
 * the licence check.
 */
package ly.img.android;

import android.content.Context;
import android.content.res.Resources;
import android.support.v8.renderscript.RenderScript;

public class PESDK {

    private static Context appContext;
    private static RenderScript rsContext;

    /**
     * Called once by the host app before the library is used.
     */
    public static void init(Context context) {
        Context applicationContext = context.getApplicationContext();
        appContext = applicationContext != null ? applicationContext : context;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Resources getAppResource() {
        return appContext.getResources();
    }

    /**
     * The RenderScript context is created on first use and then shared.
     */
    public static synchronized RenderScript getAppRsContext() {
        if (rsContext == null) {
            rsContext = RenderScript.create(getAppContext());
        }
        return rsContext;
    }

    /**
     * Licence check. No licence is present, so no feature is unlocked.
     */
    public static boolean hasFeature(Feature feature) {
        return false;
    }
}
