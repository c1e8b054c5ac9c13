/*
 * Label whose text is always wrapped in an HTML body, with a placeholder used for null text.
 */
package app.branch;

import javax.swing.JLabel;

public class PreviewLabel extends JLabel {

    /**
     * The angle brackets are written as HTML entities so the HTML renderer shows them as literal
     * text.
     */
    private static final String NO_PREVIEW_TEXT = "&lt;no preview&gt;";
    final SelectionPreviewPanel owner;

    // constructors
    public PreviewLabel(SelectionPreviewPanel owner) {
        super();
        this.owner = owner;
        setText(NO_PREVIEW_TEXT);
    }

    /**
     * Forces all text set by this class to be html.
     */
    @Override
    public void setText(String text) {
        if (text == null) {
            text = NO_PREVIEW_TEXT;
        }
        // Because every text is wrapped, any markup in the caller's text is rendered, not shown.
        super.setText("<html><body>" + text + "</body></html>");
    }

}
