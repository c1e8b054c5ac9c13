/*
 * Combo box of arrow numbers 0 through 30, shown as arrow samples. No selection reads as 0, and
 * setSelectedInt matches items by Integer equality.
 */
package app.marker.ui;

import javax.swing.JComboBox;

public class IntegerComboBox extends JComboBox {
  public IntegerComboBox() {
    for (int i=0; i<=30; ++i) {
      addItem(new Integer(i));
    }
    setRenderer(new IntegerCellRenderer(this));
  }
  
  public int getSelectedInt() {
    Object o = getSelectedItem();
    int n = (o != null) ? ((Integer)o).intValue() : 0;
    return n;
  }

  public void setSelectedInt(int value) {
    setSelectedItem(new Integer(value));
  }
}
