/*
 * Menu preference that lists recent projects as its choices, reading them from the options
 * registry anew on every getChoices call.
 */
package ui.panes;

import ui.model.MultiValuePreference;
import app.settings2.OptionsRegistry;

class OpenFileAction extends MultiValuePreference{
  final PaneFactory factory;
  OpenFileAction(PaneFactory factory) {
    this.factory = factory;
  }
  @Override
  public void setValue(Object value) {
    // Selecting a value prints "Open file " followed by the value to standard output.
    System.out.println("Open file "+value);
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
    return OptionsRegistry.getInstance().getRecentProjects().getItems();
  }
}
