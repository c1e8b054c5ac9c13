package model.finalname;

import app.xmi.statemachine.PseudoStateBuilder;
import app.xml.XmlElement;

/** Pseudo-state reader that always reports the "final" kind. */
public class FinalNameReader extends PseudoStateBuilder {
  @Override
  protected String getPseudoStateKind(XmlElement handle) {
    return "final";
  }
}
