package app.fields;

/**
 * What an editable field of a story or tagged value holds: plain text (DEFAULT), one line, several
 * lines, or a choice among values.
 */
public enum FieldKind {
	DEFAULT, SINGLE_LINE, MULTI_LINE, CHOICE
}
