/*
 * A combo box whose entries pair a display label with an int value, so callers can set and read
 * the selection by value rather than by item.
 */
package teamwork.ui;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class ValueComboBox extends JComboBox {

    public ValueComboBox() {
        super();
    }
    
    public ValueComboBox(String[] labels, int[] values) {
        super();
        setItems(labels, values);
    }
    
    public int getSelectedValue() {
        Object value = getSelectedItem();
        if (value instanceof ValueItem) {
            return ((ValueItem) value).getValue();
        }
        // Returns 0 when the selection is empty or is not a ValueItem.
        return 0;
    }
    
    /**
     * labels and values are parallel arrays: label i pairs with values[i], and values must be at
     * least as long as labels.
     */
    public void setItems(String[] labels, int[] values) {
        int pos = 0;
        int n = labels.length;
        ValueItem[] data = new ValueItem[n];
        for (; pos < n; ++pos) {
            ValueItem item = new ValueItem(labels[pos], values[pos]);
            data[pos] = item;
        }
        setModel(new DefaultComboBoxModel(data));        
    }
    
    public void selectValue(int value) {
        int n = getItemCount();
        int pos = 0;
        // Selects the first item with a matching value, e.g. values {10, 20} and selectValue(20)
        // pick the second label; with no match the selection stays as it was.
        for (; pos < n; ++pos) {
            Object item = getItemAt(pos);
            if (item instanceof ValueItem) {
                if (((ValueItem) item).getValue() == value) {
                    setSelectedItem(item);
                    break;
                }
            }
        }
    }
}
