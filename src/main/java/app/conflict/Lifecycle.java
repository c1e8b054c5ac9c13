/*
 * Contract for objects that are set up through initialize and released through dispose.
 */
package app.conflict;

public interface Lifecycle
{
	void initialize();

	void dispose();
}
