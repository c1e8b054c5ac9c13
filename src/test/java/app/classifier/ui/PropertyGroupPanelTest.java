package app.classifier.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

import app.dependents.ComponentHost;
import app.dependents.Context2;
import app.dependents.DiagramView2;
import app.dependents.EditorPage;
import app.dependents.ModelPage;
import app.dependents.PaneFactory;
import app.dependents.PropertyEditor;
import app.dialog.DialogWindow;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;

public class PropertyGroupPanelTest {

    @Test
    public void choosingAnElementShowsTheEditorsItsTypeNamesFromItsOwnPane() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            MemoryModelRepository repository = new MemoryModelRepository(new Project2());
            ModelElement3 owner = repository.createElement("Class", "Order");
            ModelElement3 task = repository.createElement("PERTTask", "Ship");

            EditorPage page = new EditorPage();
            page.setTabTitle("General");
            PropertyEditor chooser = new PropertyEditor();
            chooser.setPropertyName("prineVio");
            chooser.setEditorClass("CompositeMetaModelElementPropertyEditor");
            PropertyEditor group = new PropertyEditor();
            group.setEditorClass("CompositeMetaModelElementPropertyModelInlineSpecEditor");
            group.setPropertyName("detail");
            group.setTitle("Detail");
            group.setProperty("propName", "prineVio");
            group.setProperty("propModelType_PERTTask", "General/name");
            page.addComponent(chooser);
            page.addComponent(group);

            ComponentHost host = new ComponentHost(owner, null);
            ModelPage modelPage = PaneFactory.getInstance().createContainer(page, repository, owner, new Context2());
            modelPage.setContainer(host);
            host.addTab("General", modelPage);
            modelPage.createContents();
            DialogWindow window = DialogWindow.create(null, "Order");
            window.setView(new DiagramView2(host));
            window.pack();
            try {
                PropertyGroupPanel panel = (PropertyGroupPanel) modelPage.findItem("detail");
                assertFalse(panel.isVisible());

                ((CompositeMetaModelElementPropertyEditor) modelPage.findItem("prineVio")).setElement(task);

                assertTrue(panel.isVisible());
                StringPropertyEditor name = (StringPropertyEditor) panel.childrenByName.get("General/name");
                assertEquals("Ship", name.getText());
                assertEquals(host, name.getHost());
            } finally {
                window.dispose();
            }
        });
    }
}
