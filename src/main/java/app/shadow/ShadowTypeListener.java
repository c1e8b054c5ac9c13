/*
 * On each new type selection, sends the type code to the shadow settings target and enables the
 * dependent controls only for a nonzero type. Events raised while setShadow loads values are
 * skipped.
 */
package app.shadow;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ShadowTypeListener implements ItemListener
{
final ShadowControls panel;

ShadowTypeListener(ShadowControls panel)
	{
	this.panel = panel;
	}

public void itemStateChanged(ItemEvent event)
    {
    if (panel.updating)
        {
        return;
        }

    // The deselect half of the change is ignored.
    if (ItemEvent.SELECTED == event.getStateChange())
        {
        // Only the SELECTED event acts, so a change from 1 to 3 updates the target once with 3
        // rather than also acting on the DESELECTED event for 1.
        int type = panel.typeCombo.getType();
        panel.target.setType(type);
        panel.setControlsEnabled(type!=0);
        }
    }
}
