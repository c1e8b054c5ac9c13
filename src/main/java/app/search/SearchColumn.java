/*
 * The base for a column the search bar can include, with a label, a default inclusion, a match
 * test, and the model column index used to scroll to a hit.
 */
package app.search;

import java.util.regex.Pattern;

import app.model.ModelElement3;

public abstract class SearchColumn {
  private String label;
  private boolean selectedByDefault;

  public SearchColumn(boolean selectedByDefault, String label) {
    this.label = label;
    this.selectedByDefault = selectedByDefault;
  }
  public String getLabel() {
    return label;
  }
  public boolean isSelectedByDefault() {
    return selectedByDefault;
  }
  public abstract boolean matches(Pattern searchText, String rawSearchText, ModelElement3 row, int rowIndex);
  public abstract Integer getColumnIndex();
}
