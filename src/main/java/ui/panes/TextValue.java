/*
 * Single-value text preference: setValue stores its argument cast to String, and getValue returns
 * it.
 */
package ui.panes;

import ui.model.MultiValuePreference;

class TextValue extends MultiValuePreference{
  final PaneFactory factory;
  TextValue(PaneFactory factory) {
    this.factory = factory;
  }
  @Override
  public void setValue(Object value) {
    this.value = (String)value;
  }
  @Override
  public Object getValue() {
    return value;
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
    return null;
  }
  /**
   * Starts as an empty string, so getValue before any setValue returns "" rather than null;
   * passing a non-String to setValue throws ClassCastException.
   */
  String value = "";
}
