/*
 * Writes messages to standard output, one call at a time across threads through the class lock.
 */
package app.task;

public class Console
{
	public synchronized static void log( String message )
	{
		System.out.println(message);
	}
}
