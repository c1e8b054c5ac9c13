package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.healthmarketscience.jackcess.ColumnBuilder;
import com.healthmarketscience.jackcess.DataType;
import com.healthmarketscience.jackcess.Database;
import com.healthmarketscience.jackcess.DatabaseBuilder;
import com.healthmarketscience.jackcess.Table;
import com.healthmarketscience.jackcess.TableBuilder;

import app.loader2.ModelRegistry;
import app.model14.ClassNode;
import app.model14.Connector;
import app.model14.Diagram2;
import app.model14.DiagramObject;

public class EapProjectReaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static Table table(Database db, String name, String... columns) throws Exception {
        TableBuilder builder = new TableBuilder(name);
        for (String column : columns) {
            boolean text = column.startsWith("ea_") || column.endsWith("Style") || column.equals("Geometry")
                    || column.equals("Name");
            builder.addColumn(new ColumnBuilder(column, text ? DataType.TEXT : DataType.LONG));
        }
        return builder.toTable(db);
    }

    /** Two classes on a diagram joined by an association drawn on it, as a repository file holds them. */
    private File repository() throws Exception {
        File file = new File(folder.getRoot(), "model.eap");
        try (Database db = DatabaseBuilder.create(Database.FileFormat.V2000, file)) {
            Table objects = table(db, "t_object", "Object_ID", "ea_guid", "Name");
            objects.addRow(1, "{A}", "Order");
            objects.addRow(2, "{B}", "Customer");
            table(db, "t_diagram", "Diagram_ID", "ea_guid", "ParentID", "Package_ID").addRow(7, "{D}", 1, 0);
            Table placed = table(db, "t_diagramobjects", "Instance_ID", "Diagram_ID", "Object_ID", "RectLeft",
                    "RectTop", "RectRight", "RectBottom", "ObjectStyle");
            placed.addRow(11, 7, 1, 10, 20, 110, 70, "DUID=AA;");
            placed.addRow(12, 7, 2, 200, 20, 300, 70, "DUID=BB;");
            // an object on a diagram the file does not hold is dropped
            placed.addRow(13, 99, 2, 0, 0, 10, 10, "DUID=CC;");
            table(db, "t_connector", "Connector_ID", "ea_guid", "Start_Object_ID", "End_Object_ID", "DiagramID")
                    .addRow(5, "{C}", 1, 2, 7);
            table(db, "t_diagramlinks", "Instance_ID", "DiagramID", "ConnectorID", "Geometry", "Style")
                    .addRow(21, 7, 5, "SX=1;SY=2;EX=3;EY=4;", "SOID=AA;EOID=BB;");
        }
        return file;
    }

    @Test
    public void readLinksTheDrawnRelationshipToItsDiagramAndObjects() throws Exception {
        ModelRegistry registry = EapProjectReader.read(repository());

        Diagram2 diagram = registry.diagramById(7);
        assertSame(registry.elementById(1), diagram.getOwner());
        assertEquals(2, diagram.getObjects().length);
        assertNull(registry.diagramObjectById(13));

        ClassNode association = registry.relationshipById(5);
        assertSame(registry.elementById(1), association.getOwner());
        assertSame(registry.elementById(2), association.getParent());
        Connector line = association.findConnector();
        assertSame(registry.connectorById(21), line);
        assertSame(diagram, line.getDiagram());
        DiagramObject source = line.getSource();
        assertSame(registry.elementById(1), source.getElement());
        assertEquals(new java.awt.Rectangle(10, -20, 100, -50), source.getBounds());
        assertSame(registry.diagramObjectById(12), line.getTarget());
    }
}
