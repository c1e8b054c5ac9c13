package app.main;

import java.io.File;

import app.exec.Document2;

/**
 * One open script document; getType picks how SqlExecutor runs its text.
 */
public interface ScriptEditor {
	public int getType();

	public Document2 getConnectionInfo();

	public void close();

	public boolean isDirty();

	public void save();

	public void setFile(File file);

	public File getFile();

	public String getText();

	public boolean isNew();

	public void undo();

	public void setPath(String path);

	public String getName();

	public String getPath();

	public void revert();

	public void reload();

	public void copy();

	public void paste();

	public boolean format();

	public boolean selectAll();

	public boolean isReadOnly();

	/**
	 * Declared void despite the "is" prefix, so it returns no answer.
	 */
	public void isModifiable();

	public void isExecutable();

	public void commit();

	public boolean isOpen();

	public void saveAs();

	public void rollback();

	public void refresh();
}
