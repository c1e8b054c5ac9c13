/*
 * Runs the owner's search again on every change to the search field text.
 */
package app.search;

import app.search.FilterListener;

class SearchBarTextListener implements FilterListener {
  final SearchBar searchBar;
 SearchBarTextListener(SearchBar searchBar){
  this.searchBar=searchBar;
}
public void filterChanged(String t) {
    searchBar.owner.search(searchBar);
  }
}
