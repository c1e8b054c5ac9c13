package app.export;

/** An exporter registered for an element: whether the element stays in the exported file. */
public interface RegisteredExporter {

    boolean getEnabled();
}
