package app.xmi.export;

/** What the XMI exporter keeps for an element it exports: whether its node is made and written. */
public interface ExportEntry {

    /** True once the element's node is made. */
    boolean isNodeCreated();

    /** True once the element's node is made, whether or not it stays enabled. */
    boolean isWritten();

    /** True when the element's node is made and stays in the file (enabled). */
    boolean isExported();
}
