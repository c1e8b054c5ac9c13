// Stand-in for the commercial JIDE combobox's PopupPanel (no registry serves it): the panel an
// ExComboBox shows as its popup, with the component that takes the focus when it opens.
package com.jidesoft.combobox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JPanel;

public class PopupPanel extends JPanel {

    private Component defaultFocusComponent;

    public PopupPanel() {
        this(new BorderLayout());
    }

    public PopupPanel(LayoutManager layout) {
        super(layout);
    }

    public Component getDefaultFocusComponent() {
        return defaultFocusComponent;
    }

    public void setDefaultFocusComponent(Component component) {
        defaultFocusComponent = component;
    }

    /** Whether the popup closes once a choice is made in it. */
    public boolean isAutoClosing() {
        return false;
    }
}
