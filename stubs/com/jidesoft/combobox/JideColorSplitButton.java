// Stand-in for the commercial JIDE combobox's JideColorSplitButton (no registry serves it): a split
// button (the served jide-oss JideSplitButton) whose menu holds a ColorChooserPanel; a colour chosen
// there becomes the selected colour and fires the button's action.
package com.jidesoft.combobox;

import com.jidesoft.swing.JideSplitButton;

import java.awt.Color;
import java.awt.event.ItemEvent;

import javax.swing.Icon;

public class JideColorSplitButton extends JideSplitButton {

    private Color selectedColor;
    private Color lastSelectedColor;
    private ColorChooserPanel chooser;

    public JideColorSplitButton() {
        this(null);
    }

    public JideColorSplitButton(Icon icon) {
        super(icon);
    }

    protected ColorChooserPanel createColorChooserPanel() {
        return new ColorChooserPanel(1, true, true);
    }

    @Override
    public void setPopupMenuVisible(boolean visible) {
        if (visible && chooser == null) {
            chooser = createColorChooserPanel();
            chooser.addItemListener(e -> {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    setPopupMenuVisible(false);
                    setSelectedColor((Color) e.getItem());
                    setLastSelectedColor((Color) e.getItem());
                    doClick(0);
                }
            });
            add(chooser);
        }
        super.setPopupMenuVisible(visible);
    }

    /** The colour last picked from the popup. */
    public Color getLastSelectedColor() {
        return lastSelectedColor;
    }

    public void setLastSelectedColor(Color color) {
        lastSelectedColor = color;
    }

    public Color getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(Color color) {
        selectedColor = color;
        repaint();
    }
}
