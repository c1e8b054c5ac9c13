package app.quatebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.healthmarketscience.jackcess.ColumnBuilder;
import com.healthmarketscience.jackcess.DataType;
import com.healthmarketscience.jackcess.Database;
import com.healthmarketscience.jackcess.DatabaseBuilder;
import com.healthmarketscience.jackcess.Table;
import com.healthmarketscience.jackcess.TableBuilder;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.message.MessageLog;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;

public class EaImporterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A package with two associated classes on a logical diagram comes in as a class diagram. */
    @Test
    public void importsClassesAssociationAndClassDiagram() throws Exception {
        File file = shop();
        app.model.ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        ModelRepository2 repository = project.getRepository();
        boolean done = new EaImporter().convertProject(file, true, repository,
                new ImportTask(repository, file, true, null, null), new MessageLog());

        assertTrue(done);
        List<String> names = new ArrayList<String>();
        for (ModelElement3 element : repository.findElementsOfType("Class")) {
            names.add(element.getName());
        }
        assertTrue(names.toString(), names.contains("Customer") && names.contains("Order"));
        ModelElement3 customer = repository.findElement("Class", "Customer");
        assertEquals("private", customer.getModelPropertyAsString("visibility"));
        assertTrue(String.valueOf(customer.getModelPropertyByName("documentation").getValue()).contains("Who buys"));
        assertEquals(1, repository.findElementsOfType("Association").length);
        app.model.AssociationLink association = (app.model.AssociationLink) repository.findElementsOfType("Association")[0];
        assertSame(customer, association.getFrom().getAttachedElement());
        Diagram2[] diagrams = repository.getDiagramModel().getDiagramsOfType("ClassDiagram").getDiagrams();
        assertEquals(1, diagrams.length);
        assertEquals("Orders", diagrams[0].getName());
        int shapes = 0;
        int lines = 0;
        for (DiagramElement element : diagrams[0].getDiagramElements()) {
            assertNotNull(element.getModelElement());
            if (element instanceof app.diagram.Connector) {
                assertNotNull(((app.diagram.Connector) element).getSourceNode());
                assertNotNull(((app.diagram.Connector) element).getTargetNode());
                lines++;
            } else {
                shapes++;
            }
        }
        assertEquals(2, shapes);
        assertEquals(1, lines);
    }

    /** A cancel that comes when the import has just finished returns at once. */
    @Test(timeout = 10000)
    public void cancelAfterImportReturns() throws Exception {
        File file = shop();
        app.model.ModelRegistry.getInstance().initialize();
        ModelRepository2 repository = new Project2().getRepository();
        EaImporter importer = new EaImporter();
        assertTrue(importer.convertProject(file, true, repository,
                new ImportTask(repository, file, true, null, null), new MessageLog()));

        importer.requestCancel();
    }

    /** An EA repository: package Shop with classes Customer and Order, associated on diagram Orders. */
    private File shop() throws Exception {
        File file = new File(folder.getRoot(), "shop.eap");
        file.delete();
        try (Database db = DatabaseBuilder.create(Database.FileFormat.V2000, file)) {
            Table objects = table(db, "t_object", "Object_ID:i", "Object_Type", "Name", "ea_guid", "Package_ID:i", "PDATA1",
                    "Note", "Visibility");
            objects.addRow(1, "Package", "Shop", "{P1}", 0, "1", null, null);
            objects.addRow(2, "Class", "Customer", "{C1}", 1, null, "Who buys", "Private");
            objects.addRow(3, "Class", "Order", "{C2}", 1, null, null, "Public");
            table(db, "t_connector", "Connector_ID:i", "Connector_Type", "ea_guid", "Start_Object_ID:i", "End_Object_ID:i")
                    .addRow(7, "Association", "{A1}", 2, 3);
            table(db, "t_diagram", "Diagram_ID:i", "Package_ID:i", "Diagram_Type", "Name", "ea_guid", "Scale:i")
                    .addRow(5, 1, "Logical", "Orders", "{D1}", 100);
            Table shapes = table(db, "t_diagramobjects", "Diagram_ID:i", "Object_ID:i", "RectTop:i", "RectLeft:i",
                    "RectRight:i", "RectBottom:i", "ObjectStyle", "Instance_ID:i");
            shapes.addRow(5, 2, -20, 20, 120, -80, "DUID=S2;", 11);
            shapes.addRow(5, 3, -20, 220, 320, -80, "DUID=S3;", 12);
            table(db, "t_diagramlinks", "DiagramID:i", "ConnectorID:i", "Style", "Instance_ID:i")
                    .addRow(5, 7, "SOID=S2;EOID=S3;", 21);
        }

        app.model.ModelRegistry.getInstance().initialize();
        return file;
    }

    /** A table of text columns, or integer ones where the name ends in ":i". */
    private static Table table(Database db, String name, String... columns) throws Exception {
        TableBuilder builder = new TableBuilder(name);
        for (String column : columns) {
            boolean number = column.endsWith(":i");
            builder.addColumn(new ColumnBuilder(number ? column.substring(0, column.length() - 2) : column,
                    number ? DataType.LONG : DataType.TEXT));
        }
        return builder.toTable(db);
    }
}
