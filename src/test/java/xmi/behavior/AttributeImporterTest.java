package xmi.behavior;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.HashMap;

import org.junit.Test;

import app.diagram12.DiagramContext;
import app.melvobex.NoOpCodeSyncListener;
import app.model.ModelElement3;
import app.project.Project2;
import app.uml.diagram.UmlXmiImporter;
import app.xmi.importer.XmiImporter;
import app.xmi2.Uml14Mapping;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * An attribute whose initial value expression has no body is imported with no initial value.
 */
public class AttributeImporterTest {

    @Test
    public void initialValueExpressionWithoutBodyLeavesValueUnset() {
        DiagramContext context = new DiagramContext(new XmiImporter(new NoOpCodeSyncListener()),
            new UmlXmiImporter(), new Uml14Mapping(), new Project2(), null,
            false, false, false, false, false,
            new HashMap<String, String>(), new HashMap<String, String>(), new HashMap<String, String>(),
            null);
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
