/*
 * Single no-argument hook that the timed wait calls when a command times out.
 */
package command;

public interface Callback {
	
	public void call();

}
