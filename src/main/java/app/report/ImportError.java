package app.report;

import java.util.ArrayList;
import java.util.List;

import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.xml.XmlElement;

/**
 * One problem met while an import or export reads or writes an element: the element it is about
 * (a model element, relationship, diagram or none), where that element lives (its repository,
 * project or file), the level (2 a warning, 4 an error), the text and the XML node it came from.
 * A message given to the constructor tells what went wrong after the element's name, as in
 * <code>" has no base type."</code>; {@link #setMessage(String)} replaces the whole text. A
 * relationship whose ends could not be set also records the ends it was asked to join.
 */
public class ImportError extends LogMessage {

    private final Object subject;
    private final Object owner;
    private final XmlElement node;
    private final DiagramElement[] diagramElements;
    private final List<ModelElement3> from = new ArrayList<ModelElement3>();
    private final List<ModelElement3> to = new ArrayList<ModelElement3>();
    private String title;

    public ImportError(Object subject, Object owner, int level, String message, XmlElement node,
            DiagramElement[] diagramElements) {
        this.subject = subject;
        this.owner = owner;
        setLevel(level);
        this.node = node;
        this.diagramElements = diagramElements;
        String name = subject instanceof ModelElement3 ? describe((ModelElement3) subject) : "";
        setText(message == null ? name : name + message);
    }

    public ImportError(Object subject, Object owner, int level, String message, XmlElement node) {
        this(subject, owner, level, message, node, null);
    }

    /** An error about the subject itself, such as a relationship that lost its ends. */
    public ImportError(Object subject, Object owner, XmlElement node) {
        this(subject, owner, 4, null, node, null);
    }

    public ImportError(Object subject, String message, XmlElement node) {
        this(subject, null, 4, message, node, null);
    }

    /** The element's model type and quoted name, as in <code>Class "Order"</code>. */
    public static String describe(ModelElement3 element) {
        if (element == null) {
            return "null";
        }
        return element.getModelType() + " " + nameOf(element);
    }

    /** The element's quoted name, or its id when it has no name. */
    public static String nameOf(ModelElement3 element) {
        return element == null ? "null" : formatName(element, element.getName());
    }

    public static String describeElement(ModelElement3 element) {
        return nameOf(element);
    }

    public static String formatName(ModelElement3 element, String name) {
        return "\"" + (name != null ? name : element.getId()) + "\"";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDetail(String detail) {
        setDetails(detail);
    }

    public void setFrom(ModelElement3 end) {
        from.clear();
        addFrom(end);
    }

    public void addFrom(ModelElement3 end) {
        if (end != null) {
            from.add(end);
        }
    }

    public void setTo(ModelElement3 end) {
        to.clear();
        addTo(end);
    }

    public void addTo(ModelElement3 end) {
        if (end != null) {
            to.add(end);
        }
    }

    public void setSource(ModelElement3 end) {
        setFrom(end);
    }

    public void addSource(ModelElement3 end) {
        addFrom(end);
    }

    public void setFromModel(ModelElement3 end) {
        setFrom(end);
    }

    public void setFromElement(ModelElement3 end) {
        setFrom(end);
    }

    public void setFromType(ModelElement3 end) {
        setFrom(end);
    }

    public void setFirstEnd(ModelElement3 end) {
        setFrom(end);
    }

    public void setTarget(ModelElement3 end) {
        setTo(end);
    }

    public void addTarget(ModelElement3 end) {
        addTo(end);
    }

    public void setToModel(ModelElement3 end) {
        setTo(end);
    }

    public void setToElement(ModelElement3 end) {
        setTo(end);
    }

    public void setToType(ModelElement3 end) {
        setTo(end);
    }

    public void setSecondEnd(ModelElement3 end) {
        setTo(end);
    }

    /** The title, when one is set, then the text, then the details on a line of their own. */
    @Override
    public String toString() {
        return title == null ? super.toString() : title + ": " + super.toString();
    }
}
