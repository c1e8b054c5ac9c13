package app.license.ui;

import javax.swing.JEditorPane;
import javax.swing.JLabel;

/**
 * A message of the licence pages that may hold HTML and links: read only, with no caret or
 * selection, drawn over the page in the label font, and opening a clicked link in the browser.
 */
public class HtmlMessagePane extends JEditorPane {

	public HtmlMessagePane(String text) {
		super("text/html", text);
		setEditable(false);
		setOpaque(false);
		setBorder(null);
		putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
		setFont(new JLabel().getFont());
		setNavigationFilter(new PanelNavigationFilter(this));
		addHyperlinkListener(new HyperlinkHandler(this));
	}
}
