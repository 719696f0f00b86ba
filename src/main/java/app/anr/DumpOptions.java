/*
 * Plain mutable holder for a key, value, label and enabled flag.
 */
package app.anr;

public final class DumpOptions {

    public String key;
    public String value;
    public String label;
    public boolean enabled;
}
