/*
 * A popup panel that PopupComboBox.createPopupComponent creates with a zero-gap BorderLayout and
 * fills with its content; it reports itself as auto-closing.
 */
package app.classifier.ui;

import com.jidesoft.combobox.PopupPanel;

import java.awt.LayoutManager;

class PopupPanelImpl extends PopupPanel {
    final PopupComboBox owner;

    PopupPanelImpl(PopupComboBox comboBox, LayoutManager layout) {
        super(layout);
        this.owner = comboBox;
    }

    /**
     * This always returns true, so the popup is treated as closing on its own.
     */
    public boolean isAutoClosing() {
        return true;
    }

}
