/*
 * Boolean preference for showing enterprise architecture progress status, kept in the shared
 * diagram options. setValue writes the option, calls this item's own listener and then tells the
 * project notifier about the project held in toolbar. Each instance also registers an
 * EnterpriseListener on those options, which reacts to their property change events. The item is
 * enabled only when both platform flags are on.
 */
package ui.model;

import java.awt.KeyboardFocusManager;
import java.awt.Window;

import app.config2.PlatformFlags;
import app.notification.ProjectNotifier;
import app.preferences.DefaultColors;
import app.project.Project2;
import app.settings2.OptionsRegistry;

public class EnterprisePreference extends PreferenceItem
{
	private final Project2 toolbar;

	public EnterprisePreference(Project2 project)
	{
		this.toolbar = project;
		getSettings().addPropertyChangeListener(new EnterpriseListener(this));
	}

	static void repaintActiveWindow()
	{
		Window activeWindow = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		// getActiveWindow can return null, in which case nothing is repainted.
		if (activeWindow != null)
			activeWindow.repaint();
	}

	private static DefaultColors getSettings()
	{
		return OptionsRegistry.getInstance().getDiagramOptions();
	}

	public Object getValue()
	{
		return getSettings().getShowEnterpriseArchitectureProgressStatus();
	}

	public void setValue(Object value)
	{
		if ((value instanceof Boolean))
		{
			boolean show = ((Boolean)value).booleanValue();
			DefaultColors settings = getSettings();
			// Non-Boolean and unchanged values are ignored, so the listener and the project
			// notifier fire only on a real change.
			if (settings.getShowEnterpriseArchitectureProgressStatus() != show)
			{
				settings.setShowEnterpriseArchitectureProgressStatus(show);
				notifyListener();
				ProjectNotifier.getInstance().notifyChanged(this.toolbar);
			}
		}
	}

	public boolean isEnabled()
	{
		return (PlatformFlags.enabledEL2) && (PlatformFlags.enabledDB);
	}
}
