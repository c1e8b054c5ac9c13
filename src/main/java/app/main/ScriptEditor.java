/*
 * Contract for one script editor tab: text and file access, clipboard, comment and undo actions,
 * and the numeric type code that SqlExecutor dispatches on (1 SQL, 2 and 3 through JavaRunTask, 7
 * PHP). getText supplies the text that is run, and getDocumentName titles the output stream of a
 * background run.
 */
package app.main;

import java.io.File;

import app.exec.Document2;

public interface ScriptEditor {
	public int getType();

	public Document2 getConnectionInfo();

	public void close();

	public boolean isDirty();

	public void save();

	public void open(File file);

	public File getFile();

	public String getText();

	public boolean isNew();

	public void undo();

	public void insertText(String text);

	public String getDocumentName();

	public String getPath();

	public void setDocumentName(String name);

	public void toggleComment();

	public void copy();

	public void paste();

	public boolean canUndo();

	public void selectAll();

	public boolean canRedo();

	public void cut();

	public void undo2();

	public void redo();

	public boolean hasSelection();

	public void deleteSelectionOrChar();

	public void copyAll();

	public boolean hasText();
}
