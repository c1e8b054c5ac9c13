// Stand-in for the commercial JIDE combobox's ColorChooserPanel (no registry serves it): a grid of
// colour swatches, optionally with a "None" choice and a "More Colors..." dialog; choosing one
// selects it and tells the item listeners.
package com.jidesoft.combobox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JPanel;

public class ColorChooserPanel extends JPanel implements ItemSelectable {

    private static final Color[] BASE = {Color.BLACK, Color.DARK_GRAY, Color.GRAY, Color.LIGHT_GRAY,
            Color.WHITE, Color.RED, Color.ORANGE, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.MAGENTA, Color.PINK, new Color(128, 0, 0), new Color(0, 128, 0), new Color(0, 0, 128)};

    private Color selectedColor;

    /**
     * @param rows how many rows of swatches (at least one)
     * @param allowMoreColors adds a "More Colors..." button that opens a colour dialog
     * @param allowNull adds a "None" button that selects no colour
     */
    public ColorChooserPanel(int rows, boolean allowMoreColors, boolean allowNull) {
        super(new BorderLayout());
        JPanel swatches = new JPanel(new GridLayout(Math.max(1, rows), 0, 2, 2));
        for (Color c : BASE) {
            JButton b = new JButton();
            b.setBackground(c);
            b.setPreferredSize(new Dimension(16, 16));
            b.setBorder(BorderFactory.createLineBorder(Color.GRAY));
            b.addActionListener(e -> setSelectedColor(c));
            swatches.add(b);
        }
        add(swatches, BorderLayout.CENTER);
        if (allowNull) {
            JButton none = new JButton("None");
            none.addActionListener(e -> setSelectedColor(null));
            add(none, BorderLayout.NORTH);
        }
        if (allowMoreColors) {
            JButton more = new JButton("More Colors...");
            more.addActionListener(e -> {
                Color c = JColorChooser.showDialog(this, "More Colors", selectedColor);
                if (c != null) {
                    setSelectedColor(c);
                }
            });
            add(more, BorderLayout.SOUTH);
        }
    }

    public Color getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(Color color) {
        Color old = selectedColor;
        selectedColor = color;
        if (old != null) {
            fire(old, ItemEvent.DESELECTED);
        }
        fire(color, ItemEvent.SELECTED);
    }

    private void fire(Object item, int state) {
        ItemEvent e = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, item, state);
        for (ItemListener l : listenerList.getListeners(ItemListener.class)) {
            l.itemStateChanged(e);
        }
    }

    public void addItemListener(ItemListener l) {
        listenerList.add(ItemListener.class, l);
    }

    public void removeItemListener(ItemListener l) {
        listenerList.remove(ItemListener.class, l);
    }

    public Object[] getSelectedObjects() {
        return selectedColor == null ? null : new Object[] {selectedColor};
    }
}
