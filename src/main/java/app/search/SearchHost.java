/*
 * Supplies the searchable columns and runs a search for a search bar.
 */
package app.search;

public interface SearchHost {
  
  public void search(SearchBar bar);
  
  public SearchColumn[] getColumns();
  
}
