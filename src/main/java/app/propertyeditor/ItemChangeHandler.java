/*
 * On any item state change, turns off fill color, line model and font style editing when the
 * panel's selection is an Object array, and turns them back on otherwise.
 */
package app.propertyeditor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.property.ElementFontEditor;
import app.property.FillColorProperty;
import app.property.LineModelProperty;

class ItemChangeHandler implements ItemListener
{
    final PropertyPanel owner;

    ItemChangeHandler(PropertyPanel panel)
    {
        this.owner = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent e)
    {
        // An array selection gives true, and any other value, null included, gives false.
        boolean newFlag = (owner.selected instanceof Object[]);
        FillColorProperty.setFillDisabled(newFlag);
        LineModelProperty.setLineDisabled(newFlag);
        ElementFontEditor.setFontStyle(newFlag);
    }
}
