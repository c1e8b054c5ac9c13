/*
 * On each item event, shows the selected router's card and fires its image path. One selection
 * change delivers a deselect and a select event.
 */
package app.layout.settings;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Handles changes of the selected router type.
 */
class RouterTypeListener implements ItemListener {
    private final EdgeRouterSettings owner;

    RouterTypeListener(EdgeRouterSettings owner) {
        this.owner = owner;
    }

    public void itemStateChanged(ItemEvent e) {
        owner.showSettings(owner.getActiveSettings());
        owner.fireChange(owner.buildLayout());
    }
}
