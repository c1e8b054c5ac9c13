/*
 * Boolean preference backed by a named option in the shared ActionRouter; non-Boolean values
 * passed to setValue are ignored.
 */
package ui.model;

import app.actions.ActionRouter;
import app.config.ModeUtil;

public class SettingPreference extends PreferenceItem
{
	private final boolean forced;
	private final String key;

	public SettingPreference(String key, boolean forced)
	{
		this.key = key;
		this.forced = forced;
	}

	public boolean isEnabled()
	{
		// Enabled only when the option exists; restricted mode disables it unless forced, so
		// forced=true with an existing key stays enabled there.
		return ((this.forced) || (!ModeUtil.isRestricted())) && (ActionRouter.getInstance().hasOption(this.key));
	}

	public Object getValue()
	{
		return ActionRouter.getInstance().getOption(this.key);
	}

	public void setValue(Object value)
	{
		if ((value instanceof Boolean))
			ActionRouter.getInstance().setOption(this.key, ((Boolean)value).booleanValue());
	}
}
