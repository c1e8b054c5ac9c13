/*
 * Stores each new filter text on the owning dialog, then refreshes the dialog so it reflects that
 * text.
 */
package app.search;

import app.search.FilterListener;

class FilterTextListener implements FilterListener  {
  final RequirementPickerDialog owner;
 FilterTextListener(RequirementPickerDialog owner){
  this.owner=owner;
}
public void filterChanged(String text) {
    owner.filterText = text;
    owner.refresh();
  }
}
