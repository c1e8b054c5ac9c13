/*
 * Clickable hand-cursor label that shows a translated "More results" or "Fetching..." link, styled
 * through HTML. A left click becomes a call to onActivate, which subclasses implement. The
 * constructor starts the label in the idle state.
 */
package app.search2;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;

public abstract class LoadMoreLabel extends JLabel implements MouseListener {

    private static final String openHtml
            = "<html><body><p style=\"font-size:10pt; font-style:italic; color:#009F87; text-decoration:underline\">";
    public static final String moreResultsText = "More results";
    public static final String fetchingText = "Fetching...";
    private static final String closeHtml = "</p></body></html>";

    public LoadMoreLabel() {
        super();
        setLoading(false);
        Cursor hand = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
        setCursor(hand);
        addMouseListener(this);
    }

    /**
     * Rebuilds the whole HTML text each time by putting the translated phrase between the fixed
     * opening and closing tags. The revalidate call lets the parent lay it out again, since the
     * two phrases can differ in width.
     */
    public void setLoading(boolean loading) {
        LanguageManager brain = LanguageManager.getInstance();
        String text;
        if (loading) {
            text = brain.translate(fetchingText);
        } else {
            text = brain.translate(moreResultsText);
        }

        StringBuilder sb = new StringBuilder();
        sb.append(openHtml);
        sb.append(text);
        sb.append(closeHtml);

        setText(sb.toString());
        revalidate();
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Only left clicks trigger loading. Other buttons and the other mouse callbacks do
        // nothing.
        if (SwingUtilities.isLeftMouseButton(e)) {
            onActivate();
        }
    }

    protected abstract void onActivate();

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }
}
