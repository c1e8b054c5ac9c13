/*
 * A unit of work with a single run2 method to execute.
 */
package app.deploy;

public interface Task {

	public void run2();
}
