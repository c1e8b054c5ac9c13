package app.model;

/**
 * The icon a template is shown with, written to the shared template list as a one-character code.
 */
public enum TemplateIcon {
	DEFAULT('D'), LOOP('L');

	public final char code;

	TemplateIcon(char code) {
		this.code = code;
	}

	/** The icon of the code, or null for a code no icon has. */
	public static TemplateIcon fromCode(char code) {
		for (TemplateIcon icon : values()) {
			if (icon.code == code) {
				return icon;
			}
		}
		return null;
	}
}
