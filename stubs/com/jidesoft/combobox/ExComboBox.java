// Stand-in for the commercial JIDE combobox's ExComboBox (no registry serves it): a JComboBox whose
// popup may be a panel of the subclass's own (createPopupComponent), shown under the box in place of
// the list.
package com.jidesoft.combobox;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicArrowButton;

public class ExComboBox extends JComboBox<Object> {

    /** The button that opens and closes the popup. */
    protected AbstractButton _popupButton;
    private PopupPanel popupPanel;
    private JPopupMenu panelPopup;
    private boolean popupVolatile;

    public ExComboBox() {
        this(new DefaultComboBoxModel<>());
    }

    @SuppressWarnings("unchecked")
    public ExComboBox(ComboBoxModel<?> model) {
        super((ComboBoxModel<Object>) model);
        _popupButton = createButtonComponent();
        _popupButton.addActionListener(e -> setPopupVisible(!isPopupVisible()));
    }

    /** The panel to show as the popup; null shows the usual list. */
    public PopupPanel createPopupComponent() {
        return null;
    }

    /** The panel now or last shown as the popup; null while the usual list is used. */
    public PopupPanel getPopupPanel() {
        return popupPanel;
    }

    public boolean isPopupVolatile() {
        return popupVolatile;
    }

    /** Whether the popup panel is made anew each time it opens (else the first one is kept). */
    public void setPopupVolatile(boolean popupVolatile) {
        this.popupVolatile = popupVolatile;
    }

    public AbstractButton createButtonComponent() {
        return createDefaultButton();
    }

    protected AbstractButton createDefaultButton() {
        return new BasicArrowButton(BasicArrowButton.SOUTH);
    }

    @Override
    public void setPopupVisible(boolean visible) {
        if (!visible) {
            if (panelPopup != null) {
                panelPopup.setVisible(false);
            }
            super.setPopupVisible(false);
            return;
        }
        PopupPanel panel = popupVolatile || popupPanel == null ? createPopupComponent() : popupPanel;
        if (panel == null) {
            super.setPopupVisible(true);
            return;
        }
        popupPanel = panel;
        panelPopup = new JPopupMenu();
        panelPopup.add(panel);
        for (PopupMenuListener l : getPopupMenuListeners()) {
            panelPopup.addPopupMenuListener(l);
        }
        panelPopup.show(this, 0, getHeight());
        Component focus = panel.getDefaultFocusComponent();
        if (focus != null) {
            focus.requestFocusInWindow();
        }
    }

    @Override
    public boolean isPopupVisible() {
        return panelPopup != null && panelPopup.isVisible() || super.isPopupVisible();
    }
}
