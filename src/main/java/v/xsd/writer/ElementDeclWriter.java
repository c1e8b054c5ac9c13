/*
 * Casts the element to AttributeDeclaration and writes default and fixed as plain strings, form
 * and use mapped from their int codes, and ref and type as qualified references. Null strings and
 * references are skipped, and so is any code that maps to null or unspecified.
 */
package v.xsd.writer;

import app.schema.model.FormDefaultMapping;
import app.schema.model.UseMapping;
import app.model.AttributeDeclaration;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class ElementDeclWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {
        AttributeDeclaration elementDecl = (AttributeDeclaration)element;

        super.writeString(container, "default", elementDecl.getDefault());

        super.writeString(container, "fixed", elementDecl.getFixed());

        super.writeMapped(container, "form", elementDecl.getForm(), new FormDefaultMapping());

        super.writeReference(container, "ref", elementDecl.getRef(), manager);

        super.writeReference(container, "type", elementDecl.getType(), manager);

        super.writeMapped(container, "use", elementDecl.getUse(), new UseMapping());
    }
}
