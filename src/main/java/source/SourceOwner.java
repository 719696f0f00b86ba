package source;

/** Anything that can name the Source of what it hands out. */
public interface SourceOwner {
    Source getSource();
}
