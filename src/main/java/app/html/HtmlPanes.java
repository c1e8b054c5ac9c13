package app.html;

import java.awt.Component;
import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import app.browser.Browser;
import app.dialog.Dialogs;
import app.util.Logger;

/**
 * Read-only HTML text for messages, whose links open in the browser.
 */
public class HtmlPanes {

    /** A read-only, transparent pane that shows the HTML text in the dialog font. */
    public static JEditorPane createHtmlPane(String html) {
        JEditorPane pane = new JEditorPane();
        pane.setContentType("text/html");
        pane.setEditable(false);
        pane.setOpaque(false);
        pane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        pane.setText(html);
        pane.addHyperlinkListener(new LinkOpener());
        return pane;
    }

    /** Shows the HTML text in a message dialog of the given message type. */
    public static void showHtml(Component parent, String html, String title, int messageType) {
        Dialogs.showMessageDialog(parent, createHtmlPane(html), title, messageType);
    }

    private static final class LinkOpener implements HyperlinkListener {
        public void hyperlinkUpdate(HyperlinkEvent e) {
            if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null) {
                try {
                    Browser.open(e.getURL().toString());
                } catch (IOException ex) {
                    Logger.error(ex);
                }
            }
        }
    }
}
