/*
 * Shows Integer list entries as text by looking each value up in a values array and drawing the
 * label at the same index in a parallel labels array, with a leading space. Non-Integer values and
 * integers with no match reach the default renderer unchanged.
 */
package app.stencil.dialog2;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class IntegerListCellRenderer extends DefaultListCellRenderer {
   final Integer[] values;
   final String[] labels;
   final UiFactory factory;

   IntegerListCellRenderer(UiFactory factory, Integer[] intValues, String[] intStrings) {
      this.factory = factory;
      values = intValues;
      labels = intStrings;
   }

   @Override
   public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      if (value instanceof Integer) {
         int intValue = ((Integer)value).intValue();
         int labelIndex = -1;
         int length = values.length;
         // The scan runs from the end, so when a value repeats, its last index wins. labels must
         // be at least as long as values.
         for (int i = length - 1; i >= 0; i--) {
            if (intValue == values[i].intValue()) {
               labelIndex = i;
               break;
            }
         }
         if (labelIndex != -1) {
            value = " " + labels[labelIndex];
         }
      }
      return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
   }
}// end class
