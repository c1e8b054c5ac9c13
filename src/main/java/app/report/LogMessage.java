package app.report;

import app.message.ErrorReport;

/**
 * One line of a log that an import, export or command shows to the user: its level (1 info,
 * 2 warning, 3 and 4 errors), its text, optional details and the element or node it is about.
 * The text is set under either name callers use (<code>setText</code>, <code>setMessage</code>),
 * and so is the level (<code>setLevel</code>, <code>setSeverity</code>). A fatal message stops an
 * export; a message that is not a popup is only logged.
 */
public class LogMessage implements ErrorReport {

    private int level;
    private String text;
    private String details;
    private Object element;
    private int type;
    private boolean popup = true;
    private boolean marked;
    private boolean fatal;
    private boolean displayed;
    private boolean showing;
    private boolean logToFile;

    public LogMessage() {
    }

    public LogMessage(int level, String text) {
        this.level = level;
        this.text = text;
    }

    /** A message about an element or the XML node it was read from. */
    public LogMessage(int level, String text, Object element) {
        this(level, text);
        this.element = element;
    }

    /** A message with a text and details shown under it, such as a subject and its description. */
    public LogMessage(String text, String details) {
        this.text = text;
        this.details = details;
    }

    public static LogMessage create(int level, String text) {
        return new LogMessage(level, text);
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSeverity(int severity) {
        setLevel(severity);
    }

    public int getSeverity() {
        return getLevel();
    }

    public String getText() {
        return text;
    }

    public String getMessage() {
        return getText();
    }

    /** The text a report table shows in its description column. */
    public String getDescription() {
        return getText();
    }

    /** The kind of message by its level, as a report table shows it. */
    public String getTypeName() {
        return level <= 1 ? "Information" : level == 2 ? "Warning" : "Error";
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setMessage(String message) {
        setText(message);
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setElement(Object element) {
        this.element = element;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPopup(boolean popup) {
        this.popup = popup;
    }

    /** Whether the message pops up, under the importers' name for it. */
    public void setVisible(boolean visible) {
        setPopup(visible);
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public boolean isFatal() {
        return fatal;
    }

    public void setFatal(boolean fatal) {
        this.fatal = fatal;
    }

    public void setDisplayed(boolean displayed) {
        this.displayed = displayed;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public void setLogToFile(boolean logToFile) {
        this.logToFile = logToFile;
    }

    /** The text, then the details on a line of their own. */
    @Override
    public String toString() {
        return details == null ? String.valueOf(text) : text + "\n" + details;
    }
}
