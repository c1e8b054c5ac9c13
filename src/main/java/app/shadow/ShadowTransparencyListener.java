/*
 * Sends the transparency value, 0 to 100, to the shadow settings target on each model change.
 * Changes made while the controls are being loaded are skipped.
 */
package app.shadow;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ShadowTransparencyListener implements ChangeListener
{
final ShadowControls panel;

ShadowTransparencyListener(ShadowControls panel)
	{
	this.panel = panel;
	}

public void stateChanged(ChangeEvent event)
    {
    if (panel.updating)
        {
        return;
        }

    panel.target.setTransparency(panel.transparencyModel.getNumber().intValue());
    }
}
