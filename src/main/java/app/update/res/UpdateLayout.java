package app.update.res;

/**
 * Holds the resource id constant for the update dialog layout.
 */
public abstract class UpdateLayout {
    public static int app_update_dialog_update = 2131558491;
}
