package xmi.behavior;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
 * The mustIsolate value of an expansion region goes to its mustIsolate property, not to leaf.
 */
public class ExpansionRegionReaderTest {

    @Test
    public void mustIsolateIsReadIntoMustIsolate() {
        DiagramContext context = new DiagramContext(new XmiImporter(new NoOpCodeSyncListener()),
            new UmlXmiImporter(), new Uml14Mapping(), new Project2(), null,
            false, false, false, false, false,
            new HashMap<String, String>(), new HashMap<String, String>(), new HashMap<String, String>(),
            null);
        XmlElement xml = new XmlDocument2()
            .parse("<ExpansionRegion xmi.id=\"r1\"><mustIsolate xmi.value=\"true\"/></ExpansionRegion>")
            .getRootElement();

        ModelElement3 region = new ExpansionRegionReader().buildElement(xml, null, null, context);

        assertNotNull(region);
        assertTrue(region.getModelPropertyAsBoolean("mustIsolate"));
        assertFalse(region.getModelPropertyAsBoolean("leaf"));
    }
}
