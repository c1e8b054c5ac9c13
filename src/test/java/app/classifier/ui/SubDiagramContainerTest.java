package app.classifier.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.dependents.Context2;
import app.dependents.EditorPage;
import app.dependents.ForwardingNotifier;
import app.dependents.ModelPage;
import app.dependents.PaneFactory;
import app.diagram.Diagram2;
import app.diagram.MemoryDiagram;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;

public class SubDiagramContainerTest {

    /** The Diagrams page renames a sub-diagram and moves it down when the dialog applies. */
    @Test
    public void theDiagramsPageRenamesAndReordersTheSubDiagrams() {
        MemoryModelRepository repository = (MemoryModelRepository) new Project2().getRepository();
        ModelElement3 task = repository.createElement("PERTTask", "Design");
        Diagram2 first = new MemoryDiagram("ClassDiagram");
        first.setName("Classes");
        Diagram2 second = new MemoryDiagram("UseCaseDiagram");
        second.setName("Use cases");
        task.addSubDiagram(first);
        task.addSubDiagram(second);

        EditorPage descriptor = new EditorPage();
        descriptor.setEditorClass("SubDiagramContainer");
        descriptor.setTabTitle("Diagrams");
        ModelPage page = PaneFactory.getInstance().createContainer(descriptor, repository, task, new Context2());
        page.activate();
        SubDiagramTableModel table = ((SubDiagramContainer) page).getTableModel();
        assertEquals(2, table.getRowCount());
        assertEquals("ClassDiagram", table.getValueAt(0, SubDiagramTableModel.TYPE_COLUMN));
        assertFalse(page.isModified());

        table.setValueAt("Domain", 0, SubDiagramTableModel.NAME_COLUMN);
        table.moveDown(0);
        assertTrue(page.isModified());
        assertEquals("Classes", first.getName());

        page.apply(new ForwardingNotifier());
        assertEquals("Domain", first.getName());
        assertArrayEquals(new Diagram2[] {second, first}, task.toSubDiagramArray());
        assertFalse(page.isModified());
    }
}
