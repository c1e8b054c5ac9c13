package app.vector;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.apache.batik.dom.GenericDOMImplementation;
import org.w3c.dom.Document;

/**
 * An SVG document that the vector graphics drawing into it fill, and that saves itself as SVG text.
 */
public class VectorDocument {

    private static final String SVG_NAMESPACE = "http://www.w3.org/2000/svg";

    private final Document document;

    private VectorGraphics graphics;

    public VectorDocument() {
        document = GenericDOMImplementation.getDOMImplementation().createDocument(SVG_NAMESPACE, "svg", null);
    }

    Document getDomDocument() {
        return document;
    }

    /** The graphics that draw into this document; what they drew is what is saved. */
    void attach(VectorGraphics g) {
        graphics = g;
    }

    /** Writes the drawing as SVG, in UTF-8, to the stream, which stays open. */
    public void save(OutputStream out) throws IOException {
        Writer writer = new OutputStreamWriter(out, "UTF-8");
        if (graphics != null) {
            graphics.stream(writer, true);
        }
        writer.flush();
    }
}
