/*
 * Runs the owner's search again whenever a column check box in the search bar is clicked.
 */
package app.search;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchActionListener implements ActionListener {
  final SearchBar searchBar;
 SearchActionListener(SearchBar searchBar){
  this.searchBar=searchBar;
}
public void actionPerformed(ActionEvent ev) {
    searchBar.owner.search(searchBar);
  }
}
