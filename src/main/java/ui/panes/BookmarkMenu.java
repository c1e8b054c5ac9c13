/*
 * Supplies a fixed bookmark menu as choices, rebuilding the entries on every getChoices call: two
 * diagram entries, then a folder that holds a subfolder with one bookmark. isMultiple reports
 * true, and PaneFactory.getItem creates a new instance for each "c45" request.
 */
package ui.panes;

import ui.model.MultiValuePreference;
import app.menu7.MenuItem;
import app.menu7.SubMenu;

class BookmarkMenu extends MultiValuePreference{
  final PaneFactory factory;
  BookmarkMenu(PaneFactory factory) {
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
    // The array is typed MenuItem, so the SubMenu stored at index 2 must be a MenuItem subtype;
    // nesting comes from addChild, not from the array.
    MenuItem[] items = new MenuItem[3];
    items[0] = new MenuItem();
    items[0].setTooltip("1 - Class Diagram 1");
    items[0].setType('1');
    items[0].setUrl("Class Diagram 1");
    items[0].setHelpId("f5");
    items[1] = new MenuItem();
    items[1].setTooltip("2 - Class Diagram 2");
    items[1].setType('2');
    items[1].setUrl("Class Diagram 2");
    items[1].setHelpId("f5");
    SubMenu folder = new SubMenu(); 
    folder.setTooltip("Bookmark folder ");
    SubMenu subFolder = new SubMenu();
    subFolder.setTooltip("Bookmark folder 1");
    MenuItem bookmark = new MenuItem();
    bookmark.setTooltip("Bookmark 1");
    subFolder.addChild(bookmark);
    folder.addChild(subFolder);
    items[2] = folder;
    return items;
  }
}
