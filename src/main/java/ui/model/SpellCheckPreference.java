/*
 * Boolean preference for spell checking, read from and written to the shared spell-checking
 * options. A SpellCheckListener registered in the constructor refreshes the item whenever those
 * options report that property changing. The item is always enabled.
 */
package ui.model;

import app.preferences.SpellCheckPreferences;
import app.settings2.OptionsRegistry;

public class SpellCheckPreference extends PreferenceItem
{
	public SpellCheckPreference()
	{
		OptionsRegistry.getInstance().getSpellCheckingOptions().addPropertyChangeListener(new SpellCheckListener(this));
	}

	public Object getValue()
	{
		SpellCheckPreferences options = OptionsRegistry.getInstance().getSpellCheckingOptions();
		return new Boolean(options.isSpellCheckingEnabled());
	}

	public void setValue(Object value)
	{
		if ((value instanceof Boolean))
		{
			boolean enabled = ((Boolean)value).booleanValue();
			SpellCheckPreferences options = OptionsRegistry.getInstance().getSpellCheckingOptions();
			// Skipped when the value is unchanged, so the listener only hears real changes.
			if (options.isSpellCheckingEnabled() != enabled)
			{
				options.setSpellCheckingEnabled(enabled);
				notifyListener();
			}
		}
	}

	public boolean isEnabled()
	{
		return true;
	}
}
