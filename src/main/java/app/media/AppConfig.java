package app.media;

/**
 * Empty abstract base with no members; subclasses add all behaviour.
 */
public abstract class AppConfig {
}
