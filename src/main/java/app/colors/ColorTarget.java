/*
 * Pairs a colour model owner with the names of the colour models to read or change on it;
 * FormatMenuBuilder loops over these names to collect and set colours. A null names array
 * (DEFAULT_NAMES) and EMPTY_NAMES both make those loops skip the owner.
 */
package app.colors;

import app.model.ColorModelOwner;

public class ColorTarget {

  public static final String[] DEFAULT_NAMES = null;
  public static final String[] EMPTY_NAMES = new String[0];

  private ColorModelOwner element;
  private String[] names;

  public ColorTarget(ColorModelOwner element) {
    this(element, DEFAULT_NAMES);
  }

  public ColorTarget(ColorModelOwner element, String[] names) {
    initialize(element, names);
  }

  private void initialize(ColorModelOwner element, String[] names) {
    setElement(element);
    setNames(names);
  }

  public void setElement(ColorModelOwner element) {
    this.element = element;
  }

  public ColorModelOwner getElement() {
    return this.element;
  }

  public void setNames(String[] names) {
    this.names = names;
  }

  public String[] getNames() {
    return this.names;
  }

}
