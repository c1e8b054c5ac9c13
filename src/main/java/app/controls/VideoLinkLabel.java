package app.controls;

import app.license.ui.LinkLabel;

/**
 * A label shown as a link to a video tutorial: underlined text and a hand cursor; a click opens
 * the label's address in the browser. The address can be changed after the label is made
 * ({@link #setUrl(String)}).
 */
public class VideoLinkLabel extends LinkLabel {

	public VideoLinkLabel(String text, String url) {
		super(text, url);
	}
}
