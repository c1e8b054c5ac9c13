package app.focus;

/**
 * A tracker of an editor's text cells, which follows their caret or focus to keep the editor's
 * font actions up to date; untrackAll lets go of every cell when the editor is disposed.
 */
public interface CaretSource {

	void untrackAll();
}
