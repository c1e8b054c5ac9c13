package app.model;

/** The text style that a model element's text is shown in: its font size in points. */
public class StyleSettings {

	public final int fontSize;

	public StyleSettings(int fontSize) {
		this.fontSize = fontSize;
	}
}
