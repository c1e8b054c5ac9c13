package xmi.behavior;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.project.Project2;
import app.xmi.importer.ImportContexts;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * An attribute whose initial value expression has no body is imported with no initial value.
 */
public class AttributeImporterTest {

    @Test
    public void initialValueExpressionWithoutBodyLeavesValueUnset() {
        DiagramContext context = ImportContexts.uml14(new Project2());
        XmlElement xml = new XmlDocument2()
            .parse("<Foundation.Core.Attribute xmi.id=\"a1\">"
                + "<Foundation.Core.Attribute.initialValue><Foundation.Data_Types.Expression/>"
                + "</Foundation.Core.Attribute.initialValue></Foundation.Core.Attribute>")
            .getRootElement();

        ModelElement3 attribute = new AttributeImporter().buildElement(xml, null, null, context);

        assertNotNull(attribute);
        assertNull(attribute.getModelPropertyAsString("initialValue"));
    }
}
