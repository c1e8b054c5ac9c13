package app.ui.toolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JPopupMenu;

import com.jidesoft.swing.JideToggleButton;

/**
 * A tool button of the drawing tool bar that stands for a group of tools (lines, rectangles,
 * ellipses...): pressing it drops its menu of the group's tools down, and the tool chosen there
 * becomes the button's shown tool (its icon, tip and command) and the bar's selected button.
 */
class DropDownToggleButton extends JideToggleButton {

    private final DrawStateToolBar bar;
    private JPopupMenu popupMenu;
    private AbstractButton selectedButton;

    DropDownToggleButton(DrawStateToolBar bar) {
        this.bar = bar;
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                if (popupMenu != null && isEnabled()) {
                    popupMenu.show(DropDownToggleButton.this, 0, getHeight());
                }
            }
        });
    }

    JPopupMenu getPopupMenu() {
        return popupMenu;
    }

    /** The group's tools; choosing one shows it on the button and selects the button on the bar. */
    void setPopupMenu(JPopupMenu menu) {
        popupMenu = menu;
        for (int i = 0; i < menu.getComponentCount(); i++) {
            if (menu.getComponent(i) instanceof AbstractButton) {
                final AbstractButton item = (AbstractButton) menu.getComponent(i);
                item.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        setSelectedButton(item);
                        bar.selectButton(DropDownToggleButton.this);
                    }
                });
                if (selectedButton == null) {
                    setSelectedButton(item);
                }
            }
        }
    }

    AbstractButton getSelectedButton() {
        return selectedButton;
    }

    /** Shows the chosen tool of the group on the button. */
    void setSelectedButton(AbstractButton item) {
        selectedButton = item;
        setIcon(item.getIcon());
        setToolTipText(item.getText());
        setActionCommand(item.getActionCommand());
    }
}
