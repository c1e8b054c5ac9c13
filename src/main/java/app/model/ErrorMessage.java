package app.model;

import java.util.ArrayList;
import java.util.List;

import app.message.ErrorReport;

/**
 * A message that a check or generator posts on the message bus about a model element: its text,
 * the element it is about, its severity (3 a warning, 4 an error, lower codes for notes) and a
 * code. The text is made of parts: texts, and elements that stand in it by their names. Callers
 * set the severity and the text under several names; each pair has one body.
 */
public class ErrorMessage implements ErrorReport {

    private final List<Object> parts = new ArrayList<Object>();
    private ModelElement3 element;
    private int severity;
    private int code;

    /** Replaces the text of the message. */
    public void setMessage(String message) {
        parts.clear();
        addText(message);
    }

    public void setText(String text) {
        setMessage(text);
    }

    /** Appends a text to the message. */
    public void addText(String text) {
        if (text != null) {
            parts.add(text);
        }
    }

    /** Appends an element to the message, where it stands by its name. */
    public void addText(ModelElement3 element) {
        if (element != null) {
            parts.add(element);
        }
    }

    /** The text of the message, each element in it by its name; texts and names are joined by a space. */
    public String getMessage() {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(part instanceof ModelElement3 ? NameUtil.getName((ModelElement3) part) : (String) part);
        }
        return text.toString();
    }

    public String getText() {
        return getMessage();
    }

    public void setElement(ModelElement3 element) {
        this.element = element;
    }

    public void setModelElement(ModelElement3 element) {
        setElement(element);
    }

    public ModelElement3 getElement() {
        return element;
    }

    public void setSeverity(int severity) {
        this.severity = severity;
    }

    public void setLevel(int level) {
        setSeverity(level);
    }

    public void setType(int type) {
        setSeverity(type);
    }

    public int getSeverity() {
        return severity;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
