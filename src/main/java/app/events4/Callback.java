/*
 * Single no-argument action that a Notifier holds and runs.
 */
package app.events4;

public interface Callback
{
	void run();
}
