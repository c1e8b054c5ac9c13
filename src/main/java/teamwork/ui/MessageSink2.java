/*
 * Callback for passing text messages and a done flag to a listener.
 */
package teamwork.ui;

public interface MessageSink2
{

    public abstract void showMessage(String s);

    public abstract void setDone(boolean flag);
}
