package app.stencil.dialog2;

import javax.swing.JComboBox;

/**
 * A drop-down of whole-number values that shows each value by its label (the print preview's
 * fit mode: 1 "Ratio", 0 "Pages"); the selected item stays the value. Values and labels are
 * paired by index.
 */
public class LabelledComboBox extends JComboBox {

    private static final long serialVersionUID = 1L;

    public LabelledComboBox(Object[] values, String[] labels) {
        super(values);
        Integer[] numbers = new Integer[values.length];
        for (int i = 0; i < values.length; i++) {
            numbers[i] = (Integer) values[i];
        }
        setRenderer(UiFactory.getInstance().createListCellRenderer(numbers, labels));
    }
}
