/*
 * Writes a local element declaration: abstract as a string, block and final as space-separated
 * lists, form mapped from its code, the occurrence bounds, and ref, substitutionGroup and type as
 * qualified references. Null values and unspecified mappings produce no attribute.
 */
package v.xsd.writer;

import app.schema.model.FormDefaultMapping;
import v.model.LocalElementDeclaration;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class LocalElementDeclWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {
        LocalElementDeclaration elementDecl = (LocalElementDeclaration)element;

        super.writeString(container, "abstract", elementDecl.getAbstract());

        super.writeStrings(container, "block", elementDecl.getBlock(), " ", manager);

        super.writeStrings(container, "final", elementDecl.getFinal(), " ", manager);

        super.writeMapped(container, "form", elementDecl.getForm(), new FormDefaultMapping());

        // Together with writeOccurs' own rule, a bound of 1 is never written, and a maxOccurs of 0
        // or below still becomes unbounded.
        if (elementDecl.getMaxOccurs() != 1) {
            super.writeOccurs(container, "maxOccurs", elementDecl.getMaxOccurs());
        }

        if (elementDecl.getMinOccurs() != 1) {
            super.writeOccurs(container, "minOccurs", elementDecl.getMinOccurs());
        }

        super.writeReference(container, "ref", elementDecl.getRef(), manager);

        super.writeReference(container, "substitutionGroup", elementDecl.getSubstitutionGroup(),
            manager);

        super.writeReference(container, "type", elementDecl.getType(), manager);

    }

}
