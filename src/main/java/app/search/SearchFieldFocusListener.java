/*
 * On focus, selects the search field's text and widens the field to 20 columns; on leaving,
 * narrows it back to 7. Each time, it revalidates the parent so the layout follows the new width.
 */
package app.search;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.JTextField;

class SearchFieldFocusListener implements FocusListener {
  final SearchBar searchBar;
 SearchFieldFocusListener(SearchBar searchBar){
  this.searchBar=searchBar;
}
public void focusGained(FocusEvent e) {
    JTextField tf = (JTextField) e.getComponent();
    tf.selectAll();
    tf.repaint();
    if (tf.getColumns() != 20) {
      tf.setColumns(20);
      if (tf.getParent() instanceof JComponent) {
        ((JComponent) tf.getParent()).revalidate();
      }
    }
  }
  public void focusLost(FocusEvent e) {
    JTextField tf = (JTextField) e.getComponent();
    tf.repaint();
    // The field stays wide while the search bar's panel is on screen.
    if (tf.getColumns() != 7 && searchBar.panel.isShowing() == false) {
      tf.setColumns(7);
      if (tf.getParent() instanceof JComponent) {
        ((JComponent) tf.getParent()).revalidate();
      }
    }
  }
}
