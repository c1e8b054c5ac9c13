package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.cmmn.CmmnCaseFileItemOnPartConnector;
import app.cmmn.CmmnPlanItemOnPartConnector;
import app.dependents.DiagramMenuBuilder;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelRegistry;
import app.project.Project2;

public class StandardEventMenuTest {

    /** Chooses the item titled text in the presentation options of the element's popup menu. */
    private static void choose(DiagramElement element, Class<?> menuClass, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            DiagramMenuBuilder menu = PopupMenuFactory.getInstance().createPopup(new ApplicationContext(null, element, null));
            assertEquals(menuClass, menu.getClass());
            menu.build();
            JMenu options = (JMenu) ((MenuBase) menu).findElement("PresentationOptions").getItem();
            options.setSelected(true);
            for (int i = 0; i < options.getItemCount(); i++) {
                JMenuItem item = options.getItem(i);
                if (item != null && text.equals(item.getText())) {
                    item.doClick();
                }
            }
        });
    }

    /**
     * The on-parts of a CMMN diagram: Show Standard Event, No hides a case file item on-part's
     * standard event, Yes shows a plan item on-part's, each through the menu the popup menu factory
     * makes for it, and neither touches the other kind.
     */
    @Test
    public void showOrHideTheStandardEventOfOnParts() throws Exception {
        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        Diagram2 diagram = project.getDiagramModel().createDiagram("CMMNDiagram");
        DiagramElement caseFile = diagram.createConnector("CMMNCaseFileItemOnPart", false);
        DiagramElement planItem = diagram.createConnector("CMMNPlanItemOnPart", false);
        assertTrue(caseFile instanceof CmmnCaseFileItemOnPartConnector);
        choose(caseFile, ShowStandardEventMenu.class, "No");
        choose(planItem, ShowPlanItemStandardEventMenu.class, "Yes");
        assertEquals(2, ((CmmnCaseFileItemOnPartConnector) caseFile).getOption());
        assertEquals(1, ((CmmnPlanItemOnPartConnector) planItem).getOption());
    }
}
