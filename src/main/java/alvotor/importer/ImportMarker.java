package alvotor.importer;

/**
 * Marker interface.
 */

public interface ImportMarker
{
}
