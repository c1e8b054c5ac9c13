/*
 * Declares a single callback, setEnabled, through which an implementer receives an on or off flag.
 */
package v.callback;

public interface EnableListener
{
	public void setEnabled(boolean b);
}
