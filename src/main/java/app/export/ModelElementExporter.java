package app.export;

/**
 * Marks the classes that read or write model elements for the XMI import and export: the readers,
 * builders and helpers of those jobs implement it. It declares nothing; the callers use no member
 * of it.
 */
public interface ModelElementExporter {
}
