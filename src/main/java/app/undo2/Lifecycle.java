/*
 * Three-step contract for an action: apply, revert, then dispose.
 */
package app.undo2;

public interface Lifecycle {
	
	public abstract void apply();
	
	public abstract void revert();
	
	public abstract void dispose();
}
