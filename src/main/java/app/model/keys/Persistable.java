package app.model.keys;

/**
 * Marker interface.
 */
public interface Persistable
{
}
