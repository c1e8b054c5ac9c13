/*
 * Holds the open script editors. SqlExecutor runs the selected editor's text and records the
 * executed SQL through addHistory, even when a statement failed.
 */
package app.main;

import app.exec.Document2;

public interface ScriptTree {
	public ScriptEditor[] getScripts();

	public ScriptEditor getSelected();

	public ScriptEditor openTab(Document2 document);

	public void setTabTitle(ScriptEditor script, String name);

	public boolean hasSelection();

	public void addHistory(String text);

	public void removeFor(Document2 document);

	public void setTitleFor(Document2 document, String name);

	public void refresh();
}
