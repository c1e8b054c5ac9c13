/*
 * Handles Enter in either size field: it hides the popup, reads both fields and hands the rows and
 * columns to the popup's listener.
 */
package app.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GridSizeActionListener
  implements ActionListener
{
  final GridSizePopup popup;
  
  GridSizeActionListener(GridSizePopup popup)
  {
    this.popup = popup;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    this.popup.setVisible(false);
    
    int row = parseOrDefault(this.popup.rowField.getText(), this.popup.initialRow);
    int column = parseOrDefault(this.popup.columnField.getText(), this.popup.initialColumn);
    
    this.popup.listener.onSizeSelected(row, column);
  }
  
  /**
   * Text that Integer.parseInt rejects, including an empty field, falls back to the size the popup
   * was opened with.
   */
  private int parseOrDefault(String value, int def)
  {
    try
    {
      return Integer.parseInt(value);
    }
    catch (Exception ex) {}
    return def;
  }
}
