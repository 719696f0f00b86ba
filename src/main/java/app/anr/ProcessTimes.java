/*
 * Holds static process timing values and a per-process file path.
 */
package app.anr;

import android.os.Process;
import android.os.SystemClock;

import java.io.File;

public abstract class ProcessTimes {

    public static long uptimeStart = SystemClock.uptimeMillis();
    public static long startOffset;
    /**
     * The path is made of a decoded prefix, then this process's pid, then a decoded suffix.
     */
    public static final File processFile = new File(
            StringDecoder.decode("L3Byb2Mv") +
                    Process.myPid() +
                    StringDecoder.decode("L3N0YXQ=")
    );
}
