package app.license.ui;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import app.browser.Browser;
import app.util.Logger;

/**
 * A label shown as a link: underlined text and a hand cursor. A click calls onClick, which opens
 * the label's address in the browser when it was given one; subclasses put their own action
 * there, other callers add their own mouse listeners. The address can be changed after the label
 * is made.
 */
public class LinkLabel extends JLabel {

	private String url;

	public LinkLabel(String text) {
		this(text, null);
	}

	public LinkLabel(String text, String url) {
		super("<html><u>" + text + "</u></html>");
		this.url = url;
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				onClick(e);
			}
		});
	}

	/** The address a click opens from now on; null for none. */
	public void setUrl(String url) {
		this.url = url;
	}

	protected void onClick(MouseEvent e) {
		if (url != null) {
			try {
				Browser.open(url);
			} catch (Exception ex) {
				Logger.error(ex);
			}
		}
	}
}
