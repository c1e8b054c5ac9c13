package xmi.behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
 * A final state carries no pseudostate kind child, and is still imported as a final state.
 */
public class PseudoStateBuilderTest {

    @Test
    public void finalStateWithoutKindIsCreated() {
        DiagramContext context = new DiagramContext(new XmiImporter(new NoOpCodeSyncListener()),
            new UmlXmiImporter(), new Uml14Mapping(), new Project2(), null,
            false, false, false, false, false,
            new HashMap<String, String>(), new HashMap<String, String>(), new HashMap<String, String>(),
            null);
        XmlElement xml = new XmlDocument2()
            .parse("<Behavioral_Elements.State_Machines.FinalState xmi.id=\"f1\"/>")
            .getRootElement();

        ModelElement3 state = new PseudoStateBuilder().buildElement(xml, null, null, context);

        assertNotNull(state);
        assertEquals("FinalState", state.getModelType());
    }
}
