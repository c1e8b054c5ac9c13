package app.action;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A link of a message: its text is a phrase of the message panel's text, shown as a link, and its
 * url is opened when the user follows it. Built from an action, it is a plain button.
 */
public class ActionButton extends JButton {

    private final String url;

    public ActionButton(String url, String text) {
        super(text);
        this.url = url;
    }

    /**
     * A link with no url of its own; the panel's link handlers decide what following it does.
     */
    public ActionButton(String text) {
        this(null, text);
    }

    public ActionButton(Icon icon, Action action) {
        super(action);
        setIcon(icon);
        this.url = null;
    }

    public String getUrl() {
        return url;
    }
}
