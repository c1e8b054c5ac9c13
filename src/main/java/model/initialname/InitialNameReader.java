package model.initialname;

import app.xmi.statemachine.PseudoStateBuilder;
import app.xml.XmlElement;

/** Pseudo-state reader that falls back to the "initial" kind. */
public class InitialNameReader extends PseudoStateBuilder {
  @Override
  protected String getPseudoStateKind(XmlElement handle) {
    String pseudoKind = super.getPseudoStateKind(handle);
    // A null kind from the base reader means the source gave none, so this reader reports
    // "initial" instead; any kind the source does give is kept as is.
    if (pseudoKind == null) {
      pseudoKind = "initial";
    }
    return pseudoKind;
  }
}
