package app.diagram.state;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * The report's icon export collects the model types of a project tree, nested and referenced
 * models included.
 */
public class ModelTypeCollectorTest {

    @Test
    public void collectsTheTypesOfNestedAndReferencedModels() {
        XmlElement project = new XmlDocument2().parse("<Project><Models>"
                + "<Model modelType='Class'><ChildModels><Model modelType='BPTask'/></ChildModels></Model>"
                + "<ModelRef modelType='Package'/><Diagram modelType='Actor'/>"
                + "</Models></Project>").getRoot();
        ModelTypeCollector collector = new ModelTypeCollector(project);
        assertTrue(collector.containsModelType("Class"));
        assertTrue(collector.containsModelType("BPTask"));
        assertTrue(collector.containsModelType("Package"));
        assertTrue(collector.containsModelType("DataType"));
        assertFalse(collector.containsModelType("Actor"));
    }
}
