package app.quality;

import javax.swing.table.AbstractTableModel;

import app.i18n.LanguageManager;

/**
 * The elements the checker lists: a tick for Reset Score, the element's name and its level.
 */
class ItemTableModel extends AbstractTableModel
{
  public QualityItem[] getItems()
  {
    return m_items;
  }

  public void setItems(QualityItem items[])
  {
    m_items = items;
    fireTableDataChanged();
  }

  public int getRowCount()
  {
    return (m_items == null) ? 0 : m_items.length;
  }

  public int getColumnCount()
  {
    return 3;
  }

  @Override
  public Class getColumnClass(int column)
  {
    return (column == 0) ? Boolean.class : String.class;
  }

  @Override
  public String getColumnName(int column)
  {
    return (column == 0) ? "" : LanguageManager.getInstance().translate((column == 1) ? "Element" : "Quality");
  }

  @Override
  public boolean isCellEditable(int row, int column)
  {
    return column == 0;
  }

  public Object getValueAt(int row, int column)
  {
    QualityItem item = m_items[row];

    if (column == 0)
    {
      return item.isChecked();
    }
    return (column == 1) ? item.getRoot().getName() : QualityService.levelText(item.getRoot().getScore());
  }

  @Override
  public void setValueAt(Object value, int row, int column)
  {
    m_items[row].setChecked(Boolean.TRUE.equals(value));
    fireTableCellUpdated(row, column);
  }

  private QualityItem m_items[];
}
