/*
 * Read-only two-column table model that shows the problem and suggestion text of an array of
 * QualityReason items, one row per item. A null array gives zero rows.
 */
package app.quality;

import javax.swing.table.AbstractTableModel;

import app.i18n.LanguageManager;

public class ResultsTableModel extends AbstractTableModel
{
  // col info
  private static final int COLUMN_PROBLEM = 0;
  private static final int COLUMN_SUGGESTION = 1;

  @Override
  public Class getColumnClass(int column)
  {
    // Both columns hold strings, so every index reports String.
    return String.class;
  }

  @Override
  public String getColumnName( int column)
  {
    String result = null;

    if(column == COLUMN_PROBLEM)
    {
      result = LanguageManager.getInstance().translate( "Problem");
    }
    else
    if(column == COLUMN_SUGGESTION)
    {
      result = LanguageManager.getInstance().translate("Suggestion");
    }

    return result;
  }

  @Override
  public boolean isCellEditable(int row, int column)
  {
    return false;
  }

  public int getColumnCount()
  {
    return 2;
  }

  public int getRowCount()
  {
    return (m_items == null)? 0 : m_items.length;
  }

  public Object getValueAt( int row, int col)
  {
    // Column indices other than 0 and 1 give null.
    String result = null;

    if (m_items != null)
    {
      QualityReason item = m_items[row];

      if (col == COLUMN_PROBLEM)
      {
        result = item.getProblem();
      }
      else
      if (col == COLUMN_SUGGESTION)
      {
        result = item.getSuggestion();
      }
    }

    return result;
  }

  public void setItems( QualityReason[] items)
  {
    // Only stores the array and fires no table event, so a caller must notify the table before the
    // change is shown.
    m_items = items;
  }

  //----------------------------------------------

  private QualityReason m_items[];

}
