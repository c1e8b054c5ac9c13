/*
 * Text area set up to look like a multi-line label: it is read-only, transparent, borderless,
 * word-wrapped and uses the label font, and a navigation filter swallows caret moves.
 */
package app.license.ui;

import java.awt.Color;

import javax.swing.JTextArea;
import javax.swing.UIManager;

public class InfoTextArea extends JTextArea {

	public InfoTextArea(String message) {
		
		super(message);
		
		super.setEditable(false);
		super.setOpaque(false);
		super.setBorder(null);
		super.setLineWrap(true);
		super.setWrapStyleWord(true);
		super.setFont(UIManager.getFont("Label.font"));
		super.setEditable(false);
		super.setNavigationFilter(new TextAreaNavigationFilter(this));
	}
	
	/**
	 * Runs the base setup first, then overrides the text color and font size.
	 */
	public InfoTextArea(String message, Color color, float fontSize) {
		
		this(message);
		
		super.setForeground(color);
		SwingUtil.applyFontSize(this, fontSize);
	}
}
