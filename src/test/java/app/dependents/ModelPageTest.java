package app.dependents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;

public class ModelPageTest {

    /** A qualifier's specification opens with one tab a page; a page is built when its tab is opened. */
    @Test
    public void aSpecificationOpensOnAnElementWithItsPagesAsTabs() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 qualifier = repository.createElement("ORMQualifier");

        ComponentHost host = ElementWindowManager.getInstance().createView(repository, qualifier, null).getHost();

        assertSame(qualifier, host.getElement());
        assertEquals("ORM Qualifier Specification", host.getName());
        String[] titles = {"General", "Traceability", "References", "Project Management", "Quality", "Comments"};
        assertEquals(titles.length, host.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], host.getTitleAt(i));
        }

        ModelPage management = host.findNode("Project Management");
        assertEquals(0, management.getComponentCount());
        host.setSelectedComponent(management);
        ModelPage process = host.findNode("Project Management/Process");
        assertSame(management, process.getParentPage());
        assertEquals("Project Management/Process", process.getPath());
        assertSame(host, management.getDiagramContainer().getSelectedItems());
        assertNull(host.findNode("No Such Page"));
    }

    /** A class's specification opens on its General page, whose name field shows the class's name. */
    @Test
    public void aClassSpecificationShowsItsName() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 order = repository.createElement("Class", null, "Order", true);

        ComponentHost host = ElementWindowManager.getInstance().createView(repository, order, null).getHost();

        assertEquals("Class Specification", host.getName());
        assertEquals("General", host.getTitleAt(0));
        javax.swing.JTextField name = (javax.swing.JTextField) ((java.awt.Container) host.findNode("General").findItem("name")).getComponent(0);
        assertEquals("Order", name.getText());
    }

    /** OK writes the edited name to the class and tells the host's listeners; Cancel writes nothing. */
    @Test
    public void okWritesTheEditedNameAndCancelKeepsIt() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 order = repository.createElement("Class", null, "Order", true);
        final java.util.List<String> heard = new java.util.ArrayList<String>();

        DiagramView2 view = ElementWindowManager.getInstance().createView(repository, order, null);
        view.getHost().addPropertyChangeListener(e -> heard.add(e.getPropertyName()));
        view.attachWindow(app.dialog.DialogWindow.create(null, false, 4));
        nameField(view).setText("Invoice");
        view.okButton.doClick();
        assertEquals("Invoice", order.getName());
        assertTrue(heard.contains("okAction"));

        DiagramView2 other = ElementWindowManager.getInstance().createView(repository, order, null);
        other.attachWindow(app.dialog.DialogWindow.create(null, false, 4));
        nameField(other).setText("Receipt");
        ((javax.swing.JButton) other.getWindow().getEscapeButton()).doClick();
        assertEquals("Invoice", order.getName());
    }

    private static javax.swing.JTextField nameField(DiagramView2 view) {
        return (javax.swing.JTextField) ((java.awt.Container) view.getHost().findNode("General").findItem("name")).getComponent(0);
    }
}
