package xmi.behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.project.Project2;
import app.xmi.importer.ImportContexts;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * A final state carries no pseudostate kind child, and is still imported as a final state.
 */
public class PseudoStateBuilderTest {

    @Test
    public void finalStateWithoutKindIsCreated() {
        DiagramContext context = ImportContexts.uml14(new Project2());
        XmlElement xml = new XmlDocument2()
            .parse("<Behavioral_Elements.State_Machines.FinalState xmi.id=\"f1\"/>")
            .getRootElement();

        ModelElement3 state = new PseudoStateBuilder().buildElement(xml, null, null, context);

        assertNotNull(state);
        assertEquals("FinalState", state.getModelType());
    }
}
