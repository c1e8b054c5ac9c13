package app.ui.laf;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JToolTip;
import javax.swing.border.Border;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.JTextComponent;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

import app.browser.Browser;

/**
 * Tooltip implementation that displays HTML content.
 */
public class HtmlToolTip
    extends JToolTip
    implements HyperlinkListener {

    ///////////////////////////////////////////////
    //
    // Constants

    /**
     * The max value of the width.
     */
    private static final int MAX_WIDTH = 600;

    /**
     * The max value of the height.
     */
    private static final int MAX_HEIGHT = 400;

    ///////////////////////////////////////////////
    //
    // Members

    /**
     * The editor instance.
     */
    private final JTextComponent editor;

    /**
     * Default constructor to initialize a new
     * instance.
     */
    public HtmlToolTip() {
        // Init editor
        editor = createEditor();
        // The body rule is built once from the tooltip's font at construction; a later font change
        // does not update it.
        initStyles();
        setLayout(new BorderLayout());
        add(editor);
    }

    /**
     * Returns the editor instance.
     *
     * @return the editor component
     */
    protected final JTextComponent getEditor() {
        return editor;
    }

    /**
     * Factory method to create a new instance of the
     * editor.
     *
     * @return the created editor instance
     */
    private JTextComponent createEditor() {
        // The text/html type gives an HTMLDocument, which getStyleSheet2 casts to.
        JEditorPane ep = new JEditorPane("text/html", null);
        ep.addHyperlinkListener(this);
        ep.setEditable(false);
        // Not opaque, so the tooltip's own background shows through.
        ep.setOpaque(false);

        return ep;
    }

    /**
     * Method to initialize a new style sheet with
     * the default values.
     */
    private void initStyles() {
        // Get style
        String style = buildStyleRule(getFont());

        // Add the rule to the style sheet
        getStyleSheet2().addRule(style);
    }

    /**
     * Returns the style sheet of the editor's document.
     *
     * @return the style sheet instance
     */
    private StyleSheet getStyleSheet2() {
        return ((HTMLDocument) editor.getDocument()).getStyleSheet();
    }

    /**
     * Builds the CSS body rule for the specified font.
     */
    private static String buildStyleRule(Font font) {
        // Translate the font into CSS
        // <code>
        // body { font-family: FamilyName; font-size: FontSizePt }
        // </code>
        StringBuilder buf = new StringBuilder();
        buf.append("body { font-family: ");
        buf.append(font.getFamily());
        buf.append("; ");
        buf.append("font-size: ");
        buf.append(font.getSize());
        buf.append("pt; }");

        return buf.toString();
    }

    /** @see javax.swing.JToolTip#setTipText(String) */
    public void setTipText(String tipText) {
        // JToolTip's own text is kept empty; the HTML is shown only by the editor.
        super.setTipText("");

        // Set the component text
        editor.setVisible(true);
        // After the new text is set, the preferred size is cleared so it is recomputed from the
        // new content.
        editor.setText(tipText);

        // Update pref size
        editor.setPreferredSize(null);

        // Get pref size
        Dimension d = editor.getPreferredSize();

        // Set max values
        d.width = Math.min(MAX_WIDTH, d.width);
        // Caps the size: an 800 by 120 preferred size becomes 600 by 120.
        d.height = Math.min(MAX_HEIGHT, d.height);

        // Update editor size
        editor.setSize(d);
    }

    /** @see javax.swing.JToolTip#getPreferredSize() */
    public Dimension getPreferredSize() {
        Dimension d;
        // Check size
        if (editor.isVisible()) {
            d = computePreferredSize();
        } else {
            d = super.getPreferredSize();
        }

        return d;
    }

    /**
     * Computes the optimal size for the editor.
     *
     * @return the optimal dimension
     */
    private Dimension computePreferredSize() {
        // Default insets
        Insets insets = new Insets(0, 0, 0, 0);
        Border border = getBorder();

        // With no border, or a border without insets, the editor size is used with zero padding.
        if (border != null) {
            Insets i = border.getBorderInsets(this);

            // Check insets
            if (i != null) {
                insets = i;
            }
        }

        // Get pref size
        Dimension d = editor.getPreferredSize();

        // Insets count toward the cap: an editor 598 wide with 3-pixel side insets gives min(600,
        // 604) = 600.
        d.width = Math.min(MAX_WIDTH, d.width + insets.left + insets.right);
        d.height = Math.min(MAX_HEIGHT, d.height + insets.top + insets.bottom);
        return d;
    }

    /**
     * Method defined by the hyperlink listener and
     * processes events generated on a link in
     * an HTML document.
     *
     * @see javax.swing.event.HyperlinkListener#hyperlinkUpdate(HyperlinkEvent)
     */
    public void hyperlinkUpdate(HyperlinkEvent event) {
        // Only clicks open links; entering or leaving a link does nothing.
        if ((event.getEventType() == HyperlinkEvent.EventType.ACTIVATED)) {
            // Get URL
            URL url = event.getURL();

            // Check URL
            if (url != null) {
                String str = url.toExternalForm();
                // Check for length
                if (str != null && str.length() > 0) {
                    // A failure to open the browser is swallowed so the tooltip keeps working.
                    try {
                        Browser.open(str);
                    } catch (IOException e) {
                        // Links that cannot be opened are ignored
                    }
                }
            }
        }
    }
}
