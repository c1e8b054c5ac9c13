package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.dependents.DiagramMenuBuilder;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelRegistry;
import app.project.Project2;
import app.shape.DecisionMergeElement;

public class DecisionMergeNodeMenuTest {

    /**
     * A decision node's popup menu (the one the popup menu factory makes for it) offers its
     * connection point style, following the activity diagram's default, and sets it to connect to
     * the vertexes.
     */
    @Test
    public void connectADecisionNodeToItsVertexes() throws Exception {
        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        Diagram2 diagram = project.getDiagramModel().createDiagram("ActivityDiagram");
        DiagramElement decision = diagram.createShape("DecisionNode");
        decision.setModelElement(project.getRepository().createElement("DecisionNode", "Approved?"));
        SwingUtilities.invokeAndWait(() -> {
            DiagramMenuBuilder menu = PopupMenuFactory.getInstance().createPopup(new ApplicationContext(null, decision, null));
            assertTrue(menu instanceof DecisionMergeNodeMenu);
            menu.build();
            ((JMenu) ((MenuBase) menu).findElement("PresentationOptions").getItem()).setSelected(true);
            JMenu style = (JMenu) ((MenuBase) menu).findElement("decisionMergeNodeConnectionPointStyle").getItem();
            style.setSelected(true);
            assertEquals(3, style.getItemCount());
            assertTrue(style.getItem(0).isSelected());
            for (int i = 0; i < style.getItemCount(); i++) {
                JMenuItem item = style.getItem(i);
                if ("Connect to Vertex".equals(item.getText())) {
                    item.doClick();
                }
            }
        });
        assertEquals(0, ((DecisionMergeElement) decision).getConnectionPointStyle());
    }
}
