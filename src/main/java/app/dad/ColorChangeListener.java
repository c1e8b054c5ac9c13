/*
 * Keeps the FontChooser preview colour in step with its colour button: on a "color" property
 * change it reads the button's current colour into the preview and ignores every other property.
 */
package app.dad;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ColorChangeListener implements PropertyChangeListener {

    final FontChooser owner;

    ColorChangeListener(FontChooser owner) {
        this.owner = owner;
    }


	public void propertyChange(PropertyChangeEvent evt) {
    	if ("color".equals(evt.getPropertyName())) {
    		owner.preview.setColor(owner.colorButton.getColor());
    	}
    }
}
