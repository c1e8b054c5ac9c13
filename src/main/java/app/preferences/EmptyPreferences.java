/*
 * A bean with no state: writing adds nothing, and reading ignores its input.
 */
package app.preferences;

import app.xml.XmlElement;
import app.base2.XmlBoundBean;

public class EmptyPreferences extends XmlBoundBean {

  @Override
  public void writeTo(XmlElement out) {
  }

  @Override
  public void readFrom(XmlElement in) {
  }
}
