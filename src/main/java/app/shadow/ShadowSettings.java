package app.shadow;

import java.awt.Color;

import app.effect.EffectHolder;

/**
 * Callers pass whole numbers for offsets and transparency, and each setter is expected to apply
 * the change right away.
 */
public interface ShadowSettings
{

////////////////////////////////////////////////////////////////////////
// This interface identifies the methods used to update the current
// shadow of an object.
////////////////////////////////////////////////////////////////////////

// Return shadow.
public EffectHolder getShadow();

// Set the type.
public void setType(int value);

// Set vertical.
public void setVertical(int value);

// Set horizontal.
public void setHorizontal(int value);

// Set color.
public void setColor(Color color);

// Set transparency.
public void setTransparency(int alpha);
}
