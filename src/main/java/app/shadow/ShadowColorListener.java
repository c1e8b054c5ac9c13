/*
 * Pushes the color panel's current color to the shadow settings target on each color change. It
 * ignores changes made while the controls are being loaded.
 */
package app.shadow;

import app.ui.colorpicker.ColorEvent;
import app.ui.colorpicker.ColorListener;

class ShadowColorListener implements ColorListener
{
final ShadowControls panel;

ShadowColorListener(ShadowControls panel)
	{
	this.panel = panel;
	}

/**
 * Only colorChanged acts; a bare selection event sends nothing to the target.
 */
public void colorSelected(ColorEvent event){} 

public void colorChanged(ColorEvent event)
    {
    if (panel.updating)
        {
        return;
        }

    panel.target.setColor(panel.colorButton.getColor());
    }
}
