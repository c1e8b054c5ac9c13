/*
 * Single no-argument hook; ToolItem2 stores these and UpdateTask runs them.
 */
package ui.model;

public abstract interface Callback
{
	public abstract void invoke();
}
