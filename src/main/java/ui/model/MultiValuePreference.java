/*
 * Preference offering a list of choices, possibly multi-select; not required by default.
 */
package ui.model;

public abstract class MultiValuePreference extends PreferenceItem
{
	public abstract Object[] getChoices();

	public abstract boolean isMultiple();

	public boolean isRequired()
	{
		return false;
	}
}
