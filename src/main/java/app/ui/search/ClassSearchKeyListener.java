/*
 * Refilters the dialog's class list on every key release. It keeps names that start with the typed
 * text, ignoring case, then selects the first match and enables OK, or disables OK when nothing
 * matches.
 */
package app.ui.search;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultListModel;

class ClassSearchKeyListener extends KeyAdapter
{
  final SearchMainClassDialog dialog;

  ClassSearchKeyListener(SearchMainClassDialog dialog)
  {
    super();
    this.dialog = dialog;
  }

  @Override
  public void keyReleased(KeyEvent e) 
  {
    Vector v = new Vector();
    String nameSearch = dialog.searchField.getText();
    for (int it = 0; it < dialog.classNames.length; it++)
    {
      // indexOf equal to 0 means a prefix match: "ord" keeps "Order" but not "SortOrder". Empty
      // text matches every name, because indexOf of "" is 0.
      if (dialog.classNames[it].toLowerCase().indexOf(nameSearch.toLowerCase()) == 0)
      {
        v.add(dialog.classNames[it]);
      }
    }
    DefaultListModel model = (DefaultListModel) dialog.classList.getModel();
    model.clear();
    if (v.size() > 0)
    {
      for (Iterator it2 = v.iterator(); it2.hasNext();)
      {
        model.addElement(it2.next());
      }
      // Selecting index 0 fires ClassSelectionListener, which stores that name in selectedClass.
      dialog.classList.setSelectedIndex(0);
      dialog.okButton.setEnabled(true);
    }
    else
    {
      dialog.okButton.setEnabled(false);
    }
  }
}
