/*
 * Holds one enabled flag, false by default, readable through getEnabled.
 */
package app.newdiagram;

public class Toggle
{
boolean enabled = false;
public Toggle()
{
}

public boolean getEnabled()
{
	return enabled;
}
}
