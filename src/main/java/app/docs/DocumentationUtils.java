package app.docs;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.DocumentationProperty;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.wrapper.ModelWrapper;

/**
 * Reads and writes the documentation of model elements and diagrams. An element's "documentation"
 * property holds the text twice: as plain text and in a formatted (HTML) form that is set only when
 * the model keeps formatted documentation. The plain names (documentation, plain, element, note)
 * reach the plain text; the formatted names (HTML, rich, formatted, encoded, description) reach the
 * formatted form. A getter of the formatted form given true builds it from the plain text when none
 * is stored; given false it answers null then.
 */
public final class DocumentationUtils {

    private static final String DOCUMENTATION = "documentation";

    private DocumentationUtils() {
    }

    private static DocumentationProperty property(ModelElement3 element) {
        ModelProperty property = element.getModelPropertyByName(DOCUMENTATION);
        return property instanceof DocumentationProperty ? (DocumentationProperty) property : null;
    }

    // ---- plain text of an element

    public static String getDocumentation(ModelElement3 element) {
        DocumentationProperty property = property(element);
        return property != null ? property.getText() : element.getModelPropertyAsString(DOCUMENTATION);
    }

    public static void setDocumentation(ModelElement3 element, String text) {
        DocumentationProperty property = property(element);
        if (property != null) {
            property.setPlainText(text);
        } else {
            element.setModelPropertyAsString(DOCUMENTATION, text);
        }
    }

    /** The formatted form when formatted is true (built from the plain text if none is stored), else the plain text. */
    public static String getDocumentation(ModelElement3 element, boolean formatted) {
        return formatted ? getHtmlDocumentation(element, true) : getDocumentation(element);
    }

    public static String getPlainDocumentation(ModelElement3 element) {
        return getDocumentation(element);
    }

    public static String getPlainText(ModelElement3 element) {
        return getDocumentation(element);
    }

    public static String read(ModelElement3 element) {
        return getDocumentation(element);
    }

    public static String render(ModelElement3 element) {
        return getDocumentation(element);
    }

    public static String getElementDocumentation(ModelElement3 element, boolean formatted) {
        return getDocumentation(element, formatted);
    }

    public static String getRenderedDocumentation(ModelElement3 element, boolean formatted) {
        return getDocumentation(element, formatted);
    }

    public static String readRendered(ModelElement3 element, boolean formatted) {
        return getDocumentation(element, formatted);
    }

    public static String render(ModelElement3 element, boolean formatted) {
        return getDocumentation(element, formatted);
    }

    public static void setPlainDocumentation(ModelElement3 element, String text) {
        setDocumentation(element, text);
    }

    public static void setElementDocumentation(ModelElement3 element, String text) {
        setDocumentation(element, text);
    }

    public static void setNoteText(ModelElement3 element, String text) {
        setDocumentation(element, text);
    }

    public static void write(ModelElement3 element, String text) {
        setDocumentation(element, text);
    }

    /** Sets the plain text and the formatted form made from it. */
    public static void updateDocumentation(ModelElement3 element, String text) {
        setDocumentation(element, text);
        setHtmlDocumentation(element, ModelWrapper.getInstance().toHtml(text));
    }

    // ---- formatted form of an element

    /** The stored formatted form; when there is none, the one built from the plain text if build is true, else null. */
    public static String getHtmlDocumentation(ModelElement3 element, boolean build) {
        DocumentationProperty property = property(element);
        String html = property != null ? property.getHtml() : element.getModelPropertyAsHTMLString(DOCUMENTATION, false);
        if (html == null && build) {
            html = ModelWrapper.getInstance().toHtml(getDocumentation(element));
        }
        return html;
    }

    public static void setHtmlDocumentation(ModelElement3 element, String html) {
        DocumentationProperty property = property(element);
        if (property != null) {
            property.setHtml(html);
        } else {
            element.setModelPropertyAsHTMLString(DOCUMENTATION, html);
        }
    }

    public static String getEncodedDocumentation(ModelElement3 element, boolean build) {
        return getHtmlDocumentation(element, build);
    }

    public static String getRichText(ModelElement3 element, boolean build) {
        return getHtmlDocumentation(element, build);
    }

    public static String toHtml(ModelElement3 element, boolean build) {
        return getHtmlDocumentation(element, build);
    }

    public static String getDescription(ModelElement3 element) {
        return getHtmlDocumentation(element, false);
    }

    public static void setRichDocumentation(ModelElement3 element, String html) {
        setHtmlDocumentation(element, html);
    }

    public static void setEncodedDocumentation(ModelElement3 element, String html) {
        setHtmlDocumentation(element, html);
    }

    public static void setElementFormattedDocumentation(ModelElement3 element, String html) {
        setHtmlDocumentation(element, html);
    }

    public static void setDescription(ModelElement3 element, String html) {
        setHtmlDocumentation(element, html);
    }

    public static void store(ModelElement3 element, String html) {
        setHtmlDocumentation(element, html);
    }

    // ---- diagrams: the plain text and the encoded (formatted) form the diagram holds

    public static String getDocumentation(Diagram2 diagram) {
        return diagram.getDocumentation();
    }

    public static void setDocumentation(Diagram2 diagram, String text) {
        diagram.setDocumentation(text);
    }

    public static void setDiagramDocumentation(Diagram2 diagram, String text) {
        setDocumentation(diagram, text);
    }

    public static void setPlainDocumentation(Diagram2 diagram, String text) {
        setDocumentation(diagram, text);
    }

    public static String getDocumentation(Diagram2 diagram, boolean formatted) {
        return formatted ? getHtmlDocumentation(diagram, true) : getDocumentation(diagram);
    }

    public static String getDiagramDocumentation(Diagram2 diagram, boolean formatted) {
        return getDocumentation(diagram, formatted);
    }

    public static String getDiagramText(Diagram2 diagram, boolean formatted) {
        return getDocumentation(diagram, formatted);
    }

    public static String getHtmlDocumentation(Diagram2 diagram, boolean build) {
        String html = diagram.getEncodedDocumentation(false);
        if (html == null && build) {
            html = ModelWrapper.getInstance().toHtml(diagram.getDocumentation());
        }
        return html;
    }

    public static void setHtmlDocumentation(Diagram2 diagram, String html) {
        diagram.setEncodedDocumentation(html);
    }

    public static void setFormattedDocumentation(Diagram2 diagram, String html) {
        setHtmlDocumentation(diagram, html);
    }

    public static void setDiagramFormattedDocumentation(Diagram2 diagram, String html) {
        setHtmlDocumentation(diagram, html);
    }

    // ---- shapes: the documentation of the model element a shape shows

    public static String getElementText(DiagramElement shape) {
        ModelElement3 element = shape.getModelElement();
        return element != null ? getDocumentation(element) : null;
    }
}
