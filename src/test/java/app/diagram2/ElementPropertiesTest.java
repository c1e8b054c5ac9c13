package app.diagram2;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelRegistry;
import app.project.Project2;
import app.propertyeditor.PropertyPanel;
import v.workbench.WorkbenchActions;

public class ElementPropertiesTest {

    /** A class shape's property table holds its model's rows beside Name, Parent and View (the popup and the pane build it). */
    @Test
    public void aShapesTableHoldsItsModelRows() {
        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        Diagram2 diagram = project.getDiagramModel().createDiagram(WorkbenchActions.CLASS_DIAGRAM);
        DiagramElement shape = diagram.createShape(WorkbenchActions.CLASS);
        shape.setModelElement(project.getRepository().createElement(WorkbenchActions.CLASS, "Order"));
        StyledElementProperties properties = new StyledElementProperties(new PropertyPanel());
        properties.attach(shape);
        PropertyTable2 table = properties.buildPropertyTable();
        assertNotNull(table.findRow("Name", "Name"));
        assertNotNull(table.findRow("Project Management", "Group"));
    }
}
