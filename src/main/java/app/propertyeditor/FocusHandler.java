/*
 * Saves the owning PropertyPanel's settings each time the watched component loses focus; gaining
 * focus does nothing.
 */
package app.propertyeditor;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusHandler implements FocusListener
{
    final PropertyPanel owner;

    FocusHandler(PropertyPanel panel)
    {
        this.owner = panel;
    }

    @Override
    public void focusLost(FocusEvent e)
    {
        owner.saveSettings();
    }

    @Override
    public void focusGained(FocusEvent e)
    {
    }
}
