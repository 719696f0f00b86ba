/*
 * Abstract download contract: start, stop, and a progress Flow keyed by video name and episode.
 */
package app.download;

import kotlinx.coroutines.flow.Flow;

public abstract class DownloadTask {
    public abstract void start();

    public abstract void stop();

    public abstract Flow observeProgress(String videoName, String episode);
}
