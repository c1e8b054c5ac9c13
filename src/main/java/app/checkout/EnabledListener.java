/*
 * Callback taking one boolean each time an enabled state changes.
 */
package app.checkout;

public interface EnabledListener {
    
	public abstract void enabledChanged(boolean b);
 
}
