/*
 * No-argument hook that PreferenceItem.notifyListener calls after a value changes.
 */
package ui.model;

public abstract interface ChangeListener2
{
	public abstract void onChanged();
}
