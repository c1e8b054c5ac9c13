/*
 * Sends the vertical offset, truncated to an int, to the shadow settings target on each model
 * change. Changes made while the controls are being loaded are skipped.
 */
package app.shadow;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ShadowVerticalListener implements ChangeListener 
{
final ShadowControls panel;

ShadowVerticalListener(ShadowControls panel)
	{
	this.panel = panel;
	}

public void stateChanged(ChangeEvent event)
    {
    if (panel.updating)
        {
        return;
        }

    panel.target.setVertical(panel.verticalModel.getNumber().intValue());
    }
}
