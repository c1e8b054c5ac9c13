/*
 * Lifecycle of the native link; CommandService.shutdown calls stop.
 */
package command;

public interface NativeBridge {
	public void stop();
	public boolean isReady();
	public void restart();
	public String getStatus();
}
