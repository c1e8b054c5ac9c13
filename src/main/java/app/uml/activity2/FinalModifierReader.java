/*
 * Makes the pseudo-state import always read its kind as "final", ignoring the handle.
 */
package app.uml.activity2;

import app.xml.XmlElement;
import app.uml.activity.PseudoStateHandler;

public class FinalModifierReader extends PseudoStateHandler {

    @Override
    protected String readKindAttribute(XmlElement handle) {
        return "final";
    }
}
