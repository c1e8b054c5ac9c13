/*
 * StateListener implementation whose start, stop and enabled callbacks all do nothing.
 */
package app.sync2;

public class NoopStateListener implements StateListener
{
	public void onStart() {}
	public void onStop() {}
	public void onEnabled(boolean enabled) {}
}
