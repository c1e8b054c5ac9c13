package app.license.ui;

import java.awt.Color;

/**
 * A licence page's message, which may hold HTML and links, in the colour and font size given.
 */
public class MessageArea extends HtmlMessagePane {

	public MessageArea(String text, Color color, float fontSize) {
		super(text);
		SwingUtil.applyColorAndFontSize(this, color, fontSize);
	}
}
