/*
 * Supplies a fixed list of three diagram entries as menu choices, and each getChoices call builds
 * new MenuItem objects. PaneFactory.getItem returns a new instance for id "f5", the same string
 * each entry carries as its help id.
 */
package ui.panes;

import ui.model.MultiValuePreference;
import app.menu7.MenuItem;

class DiagramMenu extends MultiValuePreference{
  final PaneFactory factory;
  DiagramMenu(PaneFactory factory) {
    this.factory = factory;
  }
  @Override
  public void setValue(Object value) {
    
  }
  @Override
  public Object getValue() {
    return null;
  }
  public boolean isEnabled() {
    return true;
  }
  @Override
  public boolean isMultiple() {
    return true;
  }
  @Override
  public Object[] getChoices() {
    MenuItem[] items = new MenuItem[3];
    items[0] = new MenuItem();
    // The leading digit of each tooltip matches the entry's type character, and the url repeats
    // the rest of the label: entry 0 has type '1' and url "Class Diagram 1".
    items[0].setTooltip("1 - Class Diagram 1");
    items[0].setType('1');
    items[0].setUrl("Class Diagram 1");
    items[0].setHelpId("f5");
    items[1] = new MenuItem();
    items[1].setTooltip("2 - Class Diagram 2");
    items[1].setType('2');
    items[1].setUrl("Class Diagram 2");
    items[1].setHelpId("f5");
    items[2] = new MenuItem();
    items[2].setTooltip("3 - Use Case Diagram 1");
    items[2].setType('3');
    items[2].setUrl("Use Case Diagram 1");
    items[2].setHelpId("f5");
    return items;
  }
}
