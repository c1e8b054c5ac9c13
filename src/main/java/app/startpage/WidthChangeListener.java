/*
 * Keeps a size item's width in step with an application option, updating the width and the label
 * whenever the watched property changes to an Integer.
 */
package app.startpage;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class WidthChangeListener implements PropertyChangeListener {
    final SizeItemLabel item;
    final StartPagePanel owner;

    WidthChangeListener(StartPagePanel startPagePanel, SizeItemLabel size) {
        super();
        this.owner = startPagePanel;
        this.item = size;
    }

    public void propertyChange(PropertyChangeEvent propertychangeevent) {
        Object obj = propertychangeevent.getNewValue();
        // Other values, including null, are ignored, and the old width stays.
        if (obj instanceof Integer) {
            item.setItemWidth(((Integer) obj).intValue());
        }
    }
}
