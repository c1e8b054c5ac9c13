package xmi.initial;

import app.xml.XmlElement;
import xmi.behavior.PseudoStateBuilder;

/**
 * Imports XMI.content initial node sub-elements.
 */
public class InitialNodeImporter extends PseudoStateBuilder {
  /**
   * Overridden to set default value.
   * @param pseudostateElem the XML element to be processed
   * @return string
   * @see xmi.behavior.PseudoStateBuilder#getPseudoStateKind
   */
  @Override
  protected String getPseudoStateKind(XmlElement pseudostateElem) {
    // A kind read from the element always takes precedence; the default applies only when none is
    // given.
    String result = super.getPseudoStateKind(pseudostateElem);
    if (result == null) {
      // set default value
      result = "initial";
    }
    return result;
  }
}
