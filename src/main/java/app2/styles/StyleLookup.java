package app2.styles;

import java.awt.Font;

import javax.swing.UIManager;

import app.model.ModelElement3;
import app.model.StyleSettings;

/** Finds the text style that a model element's text is shown in. */
public final class StyleLookup {

	private StyleLookup() {
	}

	/**
	 * The style of the element's text: the font size of the look and feel's text areas, where it
	 * names one; null for no element or no such font.
	 */
	public static StyleSettings find(ModelElement3 element) {
		Font font = element == null ? null : UIManager.getFont("TextArea.font");
		return font == null ? null : new StyleSettings(font.getSize());
	}
}
