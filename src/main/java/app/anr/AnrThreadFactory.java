/*
 * Creates a thread for each given runnable, naming every one "Verbanr".
 */
package app.anr;

import java.util.concurrent.ThreadFactory;

public final class AnrThreadFactory implements ThreadFactory {

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "Verbanr");
    }
}
