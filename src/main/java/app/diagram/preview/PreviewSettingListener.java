package app.diagram.preview;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Updates the delay after which preview shows in response to changes of user
 * preferences.
 */
class PreviewSettingListener implements PropertyChangeListener
{
	final QuickPreviewController owner;
	PreviewSettingListener(QuickPreviewController owner)
	{
		this.owner = owner;
	}
	public void propertyChange(PropertyChangeEvent evt)
	{
		owner.onPreferenceChanged(evt);
	}
}
