package app.widgets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;

import app.action.ActionButton;
import app.layout.Layout;

/**
 * The text of a message, read only, in which the text of each of its action buttons is a link: the
 * first place where the message holds that text, else a link added at the end. Following a link
 * hands it to the panel's link handlers ({@link Layout}).
 */
public class MessagePanel extends JTextPane {

    private final String message;
    private final List<Layout> layouts = new ArrayList<Layout>();
    private final List<ActionButton> actions = new ArrayList<ActionButton>();
    private Object target;

    public MessagePanel(String message) {
        this.message = message == null ? "" : message;
        setContentType("text/html");
        setEditable(false);
        setOpaque(false);
        addHyperlinkListener(e -> {
            if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                followLink(Integer.parseInt(e.getDescription()));
            }
        });
        render();
    }

    /** The message in a panel of its own, centred in the space it is given. */
    public static java.awt.Component wrap(MessagePanel panel) {
        javax.swing.JPanel holder = new javax.swing.JPanel(new java.awt.GridBagLayout());
        holder.setOpaque(false);
        holder.add(panel);
        return holder;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Adds the link handler, or with {@code enabled} false removes it.
     */
    public void setLayout(Layout layout, boolean enabled) {
        layouts.remove(layout);
        if (enabled) {
            layouts.add(layout);
        }
    }

    public void setMessageLayout(Layout layout, boolean enabled) {
        setLayout(layout, enabled);
    }

    public void applyLayout(Layout layout, boolean enabled) {
        setLayout(layout, enabled);
    }

    public void setBody(Layout layout, boolean enabled) {
        setLayout(layout, enabled);
    }

    public void install(Layout layout, boolean enabled) {
        setLayout(layout, enabled);
    }

    public void addAction(Layout layout, boolean enabled) {
        setLayout(layout, enabled);
    }

    public void addButtons(ActionButton[] buttons) {
        actions.addAll(Arrays.asList(buttons));
        render();
    }

    public void setActions(ActionButton[] buttons) {
        actions.clear();
        addButtons(buttons);
    }

    public void setButtons(ActionButton[] buttons) {
        setActions(buttons);
    }

    public void setActionButtons(ActionButton[] buttons) {
        setActions(buttons);
    }

    public ActionButton[] getLinks() {
        return actions.toArray(new ActionButton[0]);
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    public Object getTarget() {
        return target;
    }

    /**
     * Hands the link of the given index to each link handler.
     */
    public void followLink(int index) {
        ActionButton link = actions.get(index);
        for (Layout layout : new ArrayList<Layout>(layouts)) {
            layout.linkActivated(link, this);
        }
    }

    private void render() {
        String html = escape(message);
        String free = html;
        StringBuilder tail = new StringBuilder();
        for (int i = 0; i < actions.size(); i++) {
            String text = escape(actions.get(i).getText());
            String link = "<a href=\"" + i + "\">" + text + "</a>";
            int at = text.isEmpty() ? -1 : free.indexOf(text);
            if (at >= 0) {
                html = html.substring(0, at) + link + html.substring(at + text.length());
                free = free.substring(0, at) + new String(new char[link.length()]) + free.substring(at + text.length());
            } else {
                tail.append(' ').append(link);
            }
        }
        setText("<html><body>" + html.replace("\n", "<br>") + tail + "</body></html>");
        setCaretPosition(0);
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
