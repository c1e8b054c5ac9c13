/*
 * Supplies the import menu as a fixed list of seven entries, rebuilt on each getChoices call: an
 * instant reverse entry, a separator, then five import formats. isMultiple reports false, unlike
 * the diagram and bookmark menus. PaneFactory.getItem returns a new instance for id "e7", which is
 * also the help id of the five format entries.
 */
package ui.panes;

import ui.model.MultiValuePreference;
import app.menu7.MenuItem;
import app.menu7.SeparatorItem;

class ImportActions extends MultiValuePreference{
  final PaneFactory factory;
  ImportActions(PaneFactory factory) {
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
    return false;
  }
  @Override
  public Object[] getChoices() {
    MenuItem[] items = new MenuItem[7];
    items[0] = new MenuItem();
    items[0].setName("Instant Reverse...");
    items[0].setTooltip("Instant Reverse...");
    // Only this first entry sets a subtitle, here an icon path, and it alone uses help id "e8",
    // which getItem does not map.
    items[0].setSubtitle("icons/JALTATOR/toolbar/InstantReverse.png");
    items[0].setHelpId("e8");
    items[1] = new SeparatorItem("InstantReverseSeparator1");
    items[2] = new MenuItem();
    items[2].setName("XML...");
    items[2].setTooltip("XML...");
    items[2].setHelpId("e7");
    items[3] = new MenuItem();
    items[3].setName("XML Schema...");
    items[3].setTooltip("XML Schema...");
    items[3].setHelpId("e7");
    items[4] = new MenuItem();
    items[4].setName(".NET dll or exe files...");
    items[4].setTooltip(".NET dll or exe files...");
    items[4].setHelpId("e7");
    items[5] = new MenuItem();
    items[5].setName("Java Sources");
    items[5].setTooltip("Java Sources");
    items[5].setHelpId("e7");
    items[6] = new MenuItem();
    items[6].setName("Java Classes");
    items[6].setTooltip("Java Classes");
    items[6].setHelpId("e7");
    return items;
  }
}
