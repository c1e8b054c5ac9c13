/*
 * Keeps a size item's height in step with an application option. When the watched property changes
 * to an Integer, the item's height and label text are updated.
 */
package app.startpage;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class HeightChangeListener implements PropertyChangeListener {
    final SizeItemLabel item;
    final StartPagePanel owner;

    HeightChangeListener(StartPagePanel startPagePanel, SizeItemLabel size) {
        super();
        this.owner = startPagePanel;
        this.item = size;
    }

    public void propertyChange(PropertyChangeEvent propertychangeevent) {
        Object value = propertychangeevent.getNewValue();
        // Values that are not Integer, including null, are ignored, and the label keeps its old
        // height.
        if (value instanceof Integer) {
            item.setItemHeight(((Integer) value).intValue());
        }
    }
}
