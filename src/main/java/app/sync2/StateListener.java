/*
 * Callbacks for start, stop and changes of the enabled state.
 */
package app.sync2;

public interface StateListener
{
	void onStart();
	void onStop();
	void onEnabled(boolean enabled);
}
