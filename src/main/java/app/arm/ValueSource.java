/*
 * Abstract supplier whose subclasses hand out a value through getValue.
 */
package app.arm;

public abstract class ValueSource
{
	public abstract Object getValue();
}
