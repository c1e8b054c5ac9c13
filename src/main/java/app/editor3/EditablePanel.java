/*
 * Declares no-argument load and save hooks for implementing panels.
 */
package app.editor3;

public interface EditablePanel
{

	void load();

	void save();
}
