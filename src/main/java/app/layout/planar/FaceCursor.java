package app.layout.planar;

/**
 * Walks the faces of an embedding (LayoutHost.faces), each once.
 */
public interface FaceCursor {

    boolean ok();

    boolean hasNext();

    LayoutNode face();

    LayoutNode current();

    void next();
}
