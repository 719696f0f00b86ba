package app.download;

import kotlinx.coroutines.flow.OooO0O0_2;

public abstract class DownloadTask {
    public abstract void start();

    public abstract void stop();

    public abstract OooO0O0_2 observeProgress(String str, String str2);
}
