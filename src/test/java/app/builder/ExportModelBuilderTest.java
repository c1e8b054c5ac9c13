package app.builder;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.MemoryDiagram;
import app.export.ExportConfig;
import app.exporter.ExportModel;
import app.message.MessageLog;
import app.model.MemoryModelRepository;
import app.project.Project2;
import app.view.DiagramNode;

public class ExportModelBuilderTest {

    /** A shape without a model element is left out, and so is the connector that ends on it. */
    @Test
    public void connectorToALeftOutShapeIsLeftOut() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        Diagram2 diagram = new MemoryDiagram("ClassDiagram");
        DiagramElement order = diagram.createShape("Class");
        order.setModelElement(repository.createElement("Class", "Order"));
        DiagramElement item = diagram.createShape("Class");
        item.setModelElement(repository.createElement("Class", "Item"));
        DiagramElement note = diagram.createShape("NOTE");
        Connector association = diagram.createDiagramElement("Association");
        association.setFrom((DiagramNode) order);
        association.setTo((DiagramNode) item);
        Connector anchor = diagram.createDiagramElement("Anchor");
        anchor.setFrom((DiagramNode) order);
        anchor.setTo((DiagramNode) note);
        ExportConfig settings = new ExportConfig();
        settings.getConnection().setEnabled(true);

        ExportModel model = new ExportModelBuilder().build(new DiagramElement[] {order, item, note}, settings,
                new MessageLog(), null);

        assertEquals(Arrays.asList(order, item), model.getShapes());
        assertEquals(Arrays.asList(association), model.getConnectors());
    }
}
