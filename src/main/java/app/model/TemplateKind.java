package app.model;

/**
 * The kind of a template, written to the shared template list as a one-character code.
 */
public enum TemplateKind {
	DIAGRAM('D'), ELEMENT('E'), PROJECT('P'),
	/** The kinds of a template reference: the main template, a sub template, any other. */
	PRIMARY('R'), SECONDARY('S'), OTHER('O');

	public final char code;

	TemplateKind(char code) {
		this.code = code;
	}

	/** The kind of the code, or null for a code no kind has. */
	public static TemplateKind fromCode(char code) {
		for (TemplateKind kind : values()) {
			if (kind.code == code) {
				return kind;
			}
		}
		return null;
	}
}
