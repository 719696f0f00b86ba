package source;

/** Where a holder's items came from; IterableHolder keeps its owner's. */
public interface Source {
}
