/*
 * Combo listing the fill style codes 0, 1, 90, 91 and 93 as Integers, which FillStyleRenderer
 * shows by name.
 */
package app.fill;

import javax.swing.JComboBox;

public class FillStyleCombo extends JComboBox {

    public FillStyleCombo() {
        addItem(new Integer(0));
        addItem(new Integer(1));
        addItem(new Integer(90));
        addItem(new Integer(91));
        addItem(new Integer(93));

        setRenderer(new FillStyleRenderer(this));
    }

    public int getStyle() {
        Object o = getSelectedItem();
        if (o != null) {
            return ((Integer) o).intValue();
        }

        // With no selection, the code 0 is reported.
        return 0;
    }

    public void setStyle(int style) {
        // Selection matches items by Integer equality, so a new box selects the listed item.
        setSelectedItem(new Integer(style));
    }
}
