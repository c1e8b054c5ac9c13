package app.controls;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import app.browser.Browser;
import app.util.Logger;

/**
 * A label shown as a link to a video tutorial: underlined text and a hand cursor; a click opens
 * the label's address in the browser. The address can be changed after the label is made.
 */
public class VideoLinkLabel extends JLabel {

	private String url;

	public VideoLinkLabel(String text, String url) {
		super("<html><u>" + text + "</u></html>");
		this.url = url;
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				open();
			}
		});
	}

	public void setUrl(String url) {
		this.url = url;
	}

	private void open() {
		if (url != null) {
			try {
				Browser.open(url);
			} catch (Exception ex) {
				Logger.error(ex);
			}
		}
	}
}
