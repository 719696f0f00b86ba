/*
 * Pairs an iterable with its owner's source, read once. The getClass() calls throw on a null owner
 * or null items.
 */
package iterables;

import source.Source;
import source.SourceOwner;

public final class IterableHolder implements Labeled {
    public final Iterable items;
    public final Source source;

    public IterableHolder(SourceOwner owner, Iterable items) {
        owner.getClass();
        items.getClass();
        this.items = items;
        this.source = owner.getSource();
    }
}
