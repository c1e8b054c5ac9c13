package xmi.behavior;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.project.Project2;
import app.xmi.importer.ImportContexts;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * The mustIsolate value of an expansion region goes to its mustIsolate property, not to leaf.
 */
public class ExpansionRegionReaderTest {

    @Test
    public void mustIsolateIsReadIntoMustIsolate() {
        DiagramContext context = ImportContexts.uml14(new Project2());
        XmlElement xml = new XmlDocument2()
            .parse("<ExpansionRegion xmi.id=\"r1\"><mustIsolate xmi.value=\"true\"/></ExpansionRegion>")
            .getRootElement();

        ModelElement3 region = new ExpansionRegionReader().buildElement(xml, null, null, context);

        assertNotNull(region);
        assertTrue(region.getModelPropertyAsBoolean("mustIsolate"));
        assertFalse(region.getModelPropertyAsBoolean("leaf"));
    }
}
