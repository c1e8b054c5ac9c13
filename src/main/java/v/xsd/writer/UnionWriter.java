/*
 * Joins a union's member type strings with single spaces into memberTypes and drops null entries;
 * the strings are written as given, not qualified.
 */
package v.xsd.writer;

import app.model.ModelElement3;
import v.model.UnionElement;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class UnionWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {
        super.writeStrings(container, "memberTypes", ((UnionElement)element).getMemberTypes(),
            " ", manager);
    }
}
