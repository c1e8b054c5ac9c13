package app.main;

import app.exec.Document2;

/**
 * Holds the open scripts and tracks which one is selected.
 */
public interface ScriptTree {
	public ScriptEditor[] getScripts();

	public ScriptEditor getSelected();

	public ScriptEditor findScript(Document2 document);

	public void renameScript(ScriptEditor script, String name);

	public boolean hasSelection();

	/**
	 * SqlExecutor calls this after running SQL, passing the executed text.
	 */
	public void createScript(String text);

	public void removeScript(Document2 document);

	public void addScript(Document2 document, String open);

	public void refresh();
}
