package app.gridui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Hears the shown diagram's property changes and hands them to the panel, which follows the
 * diagram's background.
 */
class BackgroundChangeListener implements PropertyChangeListener {
    private final CrcCardDiagramPanel owner;

    BackgroundChangeListener(CrcCardDiagramPanel owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent event) {
        owner.onBackgroundChanged(event);
    }
}
