package bpmn.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import app.bpmn.importer.BpmnImporter;
import app.mapping.IdMapping;
import app.model.ItemDefinition;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;

/** A BPMN file's item definition imported into a new project, as the workbench's BPMN import runs it. */
public class ItemDefinitionImportTest {

    @Test
    public void importsTheItemDefinitionWithItsStructure() throws Exception {
        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        IdMapping ids = new IdMapping("bpmnimporting/importedIds");
        ids.attach(project);
        File file = new File(getClass().getResource("items.bpmn").toURI());

        BpmnImporter.importFile(file, file.getPath(), null, project, ids, null, null, null, true);

        ItemDefinition item = null;
        for (ModelElement3 element : project.getRepository().getAllElements()) {
            if ("BPItemDefinition".equals(element.getModelType())) {
                item = (ItemDefinition) element;
            }
        }
        assertNotNull("the item definition was not imported", item);
        assertNotNull(item.getStructure());
        assertEquals("Order", item.getStructure().getValue());
        assertTrue(item.isCollection());
        assertEquals(1, item.getItemKind());
    }
}
