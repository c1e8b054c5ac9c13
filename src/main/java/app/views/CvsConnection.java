package app.views;

/**
 * The kind of text a text editor page edits: a data model's entries, executable content, the
 * content and params of a message, or plain text with no grammar.
 */
public enum CvsConnection {
	DATA, EXECUTABLE, CONTENT, PLAIN
}
