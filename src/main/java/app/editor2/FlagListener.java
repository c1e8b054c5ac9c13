/*
 * Callback that receives the new boolean value when a flag changes.
 */
package app.editor2;

public interface FlagListener
{
	public void changed(boolean newValue);
}
