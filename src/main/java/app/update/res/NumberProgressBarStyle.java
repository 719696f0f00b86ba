package app.update.res;

/**
 * Styleable resource ids for a progress bar; each index constant gives the position of its
 * attribute within the AppUpdate_NumberProgressBar array.
 */
public abstract class NumberProgressBarStyle {
    public static int[] AppUpdate_NumberProgressBar = {2130969878, 2130969879, 2130969880, 2130969881};
    public static int AppUpdate_NumberProgressBar_progress_reached_color = 0;
    public static int AppUpdate_NumberProgressBar_progress_text_color = 1;
    public static int AppUpdate_NumberProgressBar_progress_text_size = 2;
    public static int AppUpdate_NumberProgressBar_progress_unreached_color = 3;
}
