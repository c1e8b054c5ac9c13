/*
 * Shows clipart entries in a wrapping icon list that scrolls only sideways, filters them by the
 * frame's checked licenses each time entries are set, and maps the list selection back to entries
 * for copy and move.
 */
package app.clipart;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ClipartListPanel extends JPanel
{

  private MainFrame frame;
  private ClipartEntry[] entries;
  JList list;

  public ClipartListPanel(MainFrame aFrame)
  {
    frame = aFrame;
    buildUi();
  }

  /**
   * Each selected value is cast to ClipartListItem, which holds because refreshList fills the list
   * only with such items; an empty selection gives an empty array.
   */
  public ClipartEntry[] getSelectedEntries()
  {
    Object[] items = list.getSelectedValues();
    if (items == null)
      return null;
    int count = items.length;
    ClipartEntry[] entries = new ClipartEntry[count];
    for (int i = 0; i < count; i++)
    {
      ClipartListItem item = (ClipartListItem) items[i];
      ClipartEntry entry = item.getEntry();
      entries[i] = entry;
    }
    return entries;
  }

  public void setEntries(ClipartEntry[] aEntries)
  {
    entries = aEntries;
    refreshList();
  }

  private void refreshList()
  {
    if (entries == null || entries.length < 1)
    {
      list.setListData(new Object[0]);
      return;
    }
    ArrayList lItems = new ArrayList();
    for (int i = 0, count = entries.length; i < count; i++)
    {
      ClipartEntry illustration = entries[i];
      String license = illustration.getLicense();
      // An entry whose license has no matching option, or whose option is unchecked, is left out,
      // so nothing shows while the frame has no license options.
      if (frame.isLicenseSelected(license))
      {
        ClipartListItem item = new ClipartListItem(this, illustration, illustration.getPngFile());
        lItems.add(item);
      }
    }
    list.setListData(lItems.toArray());
  }

  private void buildUi()
  {
    list = new JList();
    // set the layout orientation
    list.setLayoutOrientation(JList.VERTICAL_WRAP);
    // no row limit
    list.setVisibleRowCount( -1);
    // tell the list to use our special cell renderer
    ClipartCellRenderer renderer = new ClipartCellRenderer(this);
    list.setCellRenderer(renderer);
    // now setup the scrolled pane
    JScrollPane pane = new JScrollPane(list);
    // disable vertical scrollbar
    pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    // The adapter sizes the list to this panel whenever the pane is resized, so with the vertical
    // scrollbar off the wrapped columns follow the visible height.
    pane.addComponentListener(new ListResizeAdapter(this));
    setLayout(new BorderLayout());
    add(pane);
  }

  public JList getList()
  {
    return list;
  }

}
