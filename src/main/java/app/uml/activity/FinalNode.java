package app.uml.activity;

import app.xml.XmlElement;

/**
 * This class reads a final pseudo state
 */
public class FinalNode extends PseudoStateHandler {

    /**
     * Always reports "final", whatever the element's attributes say.
     */
    @Override
    protected String readKindAttribute(XmlElement element) {
        return "final";
    }
}
