/*
 * Configures and starts the ATSDK ad library: network debug logging off, init with the application
 * context plus the given id and key, personalized status set, then start.
 */
package ads;

import android.app.Application;

import com.anythink.core.api.ATSDK;

import org.jetbrains.annotations.NotNull;

public final class AdSdkInitializer {

    public static final AdSdkInitializer INSTANCE = new AdSdkInitializer();

    public final void start(@NotNull Application application, @NotNull String appId, @NotNull String appKey) {
        ATSDK.setNetworkLogDebug(false);
        ATSDK.init(application.getApplicationContext(), appId, appKey);
        ATSDK.setPersonalizedAdStatus(1);
        ATSDK.start();
    }
}
