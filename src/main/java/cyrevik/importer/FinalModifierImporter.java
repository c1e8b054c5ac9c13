/*
 * Imports pseudo states whose kind is always "final", whatever the node holds.
 */
package cyrevik.importer;

import app.xml.XmlElement;
import xmi.behavior.PseudoStateBuilder;

public class FinalModifierImporter extends PseudoStateBuilder {
    @Override
    protected String getPseudoStateKind(XmlElement node) {
        return "final";
    }
}
