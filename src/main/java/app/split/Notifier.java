/*
 * Callback pair signalling when an operation starts and when it ends.
 */
package app.split;

public interface Notifier {
	public void notifyStart();
	public void notifyEnd();
}
