package bpmn.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;

import org.junit.Test;

import app.bpmn.importer.BpmnImporter;
import app.mapping.IdMapping;
import app.model.ContainerElement;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;
import bpmn.model.ParticipantMultiplicity;

/** A BPMN collaboration's participant imported into a new project, as the workbench's BPMN import runs it. */
public class ParticipantImportTest {

    @Test
    public void importsTheParticipantAsAPoolWithItsMultiplicity() throws Exception {
        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        IdMapping ids = new IdMapping("bpmnimporting/importedIds");
        ids.attach(project);
        File file = new File(getClass().getResource("collaboration.bpmn").toURI());

        BpmnImporter.importFile(file, file.getPath(), null, project, ids, null, null, null, true);

        ContainerElement pool = null;
        for (ModelElement3 element : project.getRepository().getAllElements()) {
            if ("BPPool".equals(element.getModelType()) && "Buyer".equals(element.getName())) {
                pool = (ContainerElement) element;
            }
        }
        assertNotNull("the pool was not imported", pool);
        ModelElement3 participant = pool.getParticipant();
        assertNotNull("the pool has no participant", participant);
        assertEquals("BPParticipant", participant.getModelType());
        ParticipantMultiplicity multiplicity = (ParticipantMultiplicity) participant.getModelPropertyAsCompositeMetaModelElement("multiplicity");
        assertNotNull("the participant has no multiplicity", multiplicity);
        assertEquals(2, multiplicity.getMinimum());
        assertEquals(5, multiplicity.getMaximum());
    }
}
