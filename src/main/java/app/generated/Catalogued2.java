package app.generated;

/**
 * Marks an object that the project catalogues; the resource trees show its node in bold.
 */
public interface Catalogued2 {
}
