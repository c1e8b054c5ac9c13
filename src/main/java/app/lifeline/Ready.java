/*
 * Declares one query that reports whether an implementer still has deferred work pending.
 */
package app.lifeline;

public interface Ready
{
	public boolean hasDeferredWork();
}
