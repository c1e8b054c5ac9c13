package app.diagram.file;

/**
 * The key under which an open diagram view is tracked, with the editor type and diagram type its
 * file is created for.
 */
class DiagramKey {
	final String key;
	final String editorType;
	final String type;

	DiagramKey(String key, String editorType, String type) {
		this.key = key;
		this.editorType = editorType;
		this.type = type;
	}
}
