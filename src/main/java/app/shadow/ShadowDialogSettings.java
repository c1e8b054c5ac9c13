/*
 * Connects ShadowControls to ShadowDialog. Each setter writes one value into the working shape's
 * shadow and then calls onChange, which repaints the After preview. getShadow, which the controls
 * use to load their initial values, returns the original shape's shadow instead.
 */
package app.shadow;

import java.awt.Color;

import app.effect.EffectHolder;
import app.paint.PaintStyle;

class ShadowDialogSettings implements ShadowSettings
{	
final ShadowDialog dialog;

ShadowDialogSettings(ShadowDialog dialog)
	{
	this.dialog = dialog;
	}

// Set type.
public void setType(int type)
    {
    dialog.working.getShadow().setType(type);
    dialog.onChange();
    }

// Return shadow.
public EffectHolder getShadow()
    {
    // Reads original rather than working, so the controls start from the shadow as it was before
    // editing.
    return dialog.original.getShadow();
    }

// Set vertical. 
public void setVertical(int vertical)
    {
    dialog.working.getShadow().setVertical(vertical);
    dialog.onChange();
    }

// Set horizontal.
public void setHorizontal(int horizontal)
    {
    dialog.working.getShadow().setHorizontal(horizontal);
    dialog.onChange();
    }

// Set color.
public void setColor(Color color)
    {
    // The color is stored by replacing the painted shape's paint with a new PaintStyle, the form
    // from which ShadowControls reads a color back.
    dialog.working.getShadow().getPaintedShape().setPaint(new PaintStyle(color));
    dialog.onChange();
    }

// Set transparency.
public void setTransparency(int transparency)
    {
    dialog.working.getShadow().setTransparency(transparency);
    dialog.onChange();
    }
}
