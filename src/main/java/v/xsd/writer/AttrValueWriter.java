package v.xsd.writer;

import v.model.AttrValueElement;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class AttrValueWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {

        // assume it is a numeric value:
        AttrValueElement attributeUse = (AttrValueElement)element;

        // Assume they are strings:
        super.writeString(container, "fixed", attributeUse.getFixed());

        // Assume it is numeric:
        super.writeOccurs(container, "value", attributeUse.getValue());
    }

}
