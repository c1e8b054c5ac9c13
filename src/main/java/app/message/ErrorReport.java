package app.message;

/**
 * A message that a check, import, export or command reports to the user through the
 * {@link LogDispatcher}: its text and its severity. Callers set the severity under either name
 * (<code>setSeverity</code>, <code>setLevel</code>).
 */
public interface ErrorReport {

    void setMessage(String message);

    String getText();

    void setSeverity(int severity);

    void setLevel(int level);

    int getSeverity();
}
