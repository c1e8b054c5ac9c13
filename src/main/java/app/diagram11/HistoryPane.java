package app.diagram11;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * The Panes pop-up's entry of a pane, as the View menu lists it: the command key (the pane id,
 * shown through the "d1" item), the configuration key that switches it, its icon and its key in
 * the pop-up.
 */
final class HistoryPane
{
	HistoryPane(String key, String configKey, boolean enabled, ResizableIcon label)
	{
		this.key = key;
		this.position = key;
		this.configKey = configKey;
		this.enabled = enabled;
		this.label = label;
	}
	final String key;
	final String position;
	final String configKey;
	final boolean enabled;
	final ResizableIcon label;
}
