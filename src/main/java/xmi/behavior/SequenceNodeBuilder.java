/*
 * Works as StructuredActivityNodeImporter but always returns "SequenceNode" as the default name,
 * whatever the XML holds.
 */
package xmi.behavior;

import app.xml.XmlElement;

public class SequenceNodeBuilder extends StructuredActivityNodeImporter {

    @Override
    protected String readDefaultName(XmlElement xml) {
        return "SequenceNode";
    }

}
