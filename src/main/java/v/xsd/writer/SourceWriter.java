package v.xsd.writer;

import app.model.ModelElement3;
import v.model.SourceElement;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class SourceWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {
        // The source is written only when it is not null.
        super.writeString(container, "source", ((SourceElement)element).getSource());
    }

}
