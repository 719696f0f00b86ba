package iterables;

/** Marker interface. */
public interface Labeled {
}
