package app.importer5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.Column;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;
import app.task.BackgroundTask;

/** Imports a PowerDesigner model file into a project: its tables, columns and diagram. */
public class PowerDesignerImportTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void importsTablesColumnsAndTheDiagramWithItsSymbols() throws Exception {
        File file = folder.newFile("shop.pdm");
        Files.write(file.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Model xmlns:a=\"attribute\" xmlns:c=\"collection\" xmlns:o=\"object\">"
                + "<o:RootObject Id=\"o1\"><c:Children><o:Model Id=\"o2\"><a:Name>Shop</a:Name><a:Code>SHOP</a:Code><c:Tables>"
                + "<o:Table Id=\"o10\"><a:ObjectID>g10</a:ObjectID><a:Name>Customer</a:Name><a:Code>CUSTOMER</a:Code><c:Columns>"
                + "<o:Column Id=\"o11\"><a:ObjectID>g11</a:ObjectID><a:Name>id</a:Name><a:Code>id</a:Code><a:DataType>integer</a:DataType></o:Column>"
                + "</c:Columns></o:Table></c:Tables><c:PhysicalDiagrams><o:PhysicalDiagram Id=\"o40\"><a:ObjectID>g40</a:ObjectID><a:Name>Main</a:Name>"
                + "<c:Symbols><o:TableSymbol Id=\"o41\"><a:ObjectID>g41</a:ObjectID><a:Rect>((0,0), (20000,-10000))</a:Rect>"
                + "<c:Object><o:Table Ref=\"o10\"/></c:Object></o:TableSymbol></c:Symbols></o:PhysicalDiagram></c:PhysicalDiagrams>"
                + "</o:Model></c:Children></o:RootObject></Model>").getBytes(StandardCharsets.UTF_8));
        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        BackgroundTask task = new BackgroundTask() {
            public void execute() {
            }
        };
        new PowerDesignerImporter(null).runPowerDesignerImport(file, project, task, 0, false);

        ModelElement3[] tables = project.getRepository().findElementsOfType("DBTable");
        assertEquals(1, tables.length);
        assertEquals("Customer", tables[0].getName());
        assertEquals(1, project.getRepository().findElementsOfType("DBColumn").length);
        Diagram2[] diagrams = project.getDiagramModel().getDiagramArray();
        assertEquals(1, diagrams.length);
        assertEquals("ERDiagram", diagrams[0].getDiagramType());
        DiagramElement[] shapes = diagrams[0].getDiagramElements();
        assertEquals(1, shapes.length);
        assertNotNull(shapes[0].getModelElement());
        assertEquals("Customer", shapes[0].getModelElement().getName());
    }
    /** A column marked mandatory comes in not null; one with no mandatory tag comes in nullable. */
    @Test
    public void aMandatoryColumnIsImportedNotNull() throws Exception {
        File file = folder.newFile("mandatory.pdm");
        Files.write(file.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Model xmlns:a=\"attribute\" xmlns:c=\"collection\" xmlns:o=\"object\">"
                + "<o:RootObject Id=\"o1\"><c:Children><o:Model Id=\"o2\"><a:Name>Shop</a:Name><a:Code>SHOP</a:Code><c:Tables>"
                + "<o:Table Id=\"o10\"><a:ObjectID>g10</a:ObjectID><a:Name>Customer</a:Name><a:Code>CUSTOMER</a:Code><c:Columns>"
                + "<o:Column Id=\"o11\"><a:ObjectID>g11</a:ObjectID><a:Name>id</a:Name><a:Code>id</a:Code><a:Column.Mandatory>1</a:Column.Mandatory></o:Column>"
                + "<o:Column Id=\"o12\"><a:ObjectID>g12</a:ObjectID><a:Name>note</a:Name><a:Code>note</a:Code></o:Column>"
                + "</c:Columns></o:Table></c:Tables></o:Model></c:Children></o:RootObject></Model>").getBytes(StandardCharsets.UTF_8));
        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        new PowerDesignerImporter(null).runPowerDesignerImport(file, project, new BackgroundTask() {
            public void execute() {
            }
        }, 0, false);

        for (ModelElement3 column : project.getRepository().findElementsOfType("DBColumn")) {
            assertEquals(column.getName(), "id".equals(column.getName()), ((Column) column).isRequired());
        }
        assertEquals(2, project.getRepository().findElementsOfType("DBColumn").length);
    }

    /** An Oracle model adds its dialect bit to the project's database flags and keeps the others. */
    @Test
    public void importKeepsTheProjectsOtherDatabaseFlags() throws Exception {
        File file = folder.newFile("oracle.pdm");
        Files.write(file.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Model xmlns:a=\"attribute\" xmlns:c=\"collection\" xmlns:o=\"object\">"
                + "<o:RootObject Id=\"o1\"><c:Children><o:Model Id=\"o2\"><a:Name>Shop</a:Name><a:Code>SHOP</a:Code>"
                + "<c:DBMS><o:Shortcut Id=\"o3\"><a:Name>ORACLE Version 10g</a:Name></o:Shortcut></c:DBMS>"
                + "</o:Model></c:Children></o:RootObject></Model>").getBytes(StandardCharsets.UTF_8));
        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        project.getDatabaseSettings(true).setFlags(4);
        BackgroundTask task = new BackgroundTask() {
            public void execute() {
            }
        };
        new PowerDesignerImporter(null).runPowerDesignerImport(file, project, task, 0, false);

        assertEquals(4 | 16, project.getDatabaseSettings(true).getFlags());
    }

    /** Cancelling an import task whose import has already ended returns, the task cancelled. */
    @Test(timeout = 30000)
    public void cancellingATaskAfterItsImportEndedReturns() throws Exception {
        File file = folder.newFile("empty.pdm");
        Files.write(file.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Model xmlns:a=\"attribute\" xmlns:c=\"collection\" xmlns:o=\"object\">"
                + "<o:RootObject Id=\"o1\"><c:Children><o:Model Id=\"o2\"><a:Name>Shop</a:Name><a:Code>SHOP</a:Code>"
                + "</o:Model></c:Children></o:RootObject></Model>").getBytes(StandardCharsets.UTF_8));
        ModelRegistry.getInstance().initialize();
        PowerDesignerImportTask task = new PowerDesignerImportTask(new Project2(), null, file, 0, false);
        task.execute();
        task.cancel();
        assertTrue(task.isCancelled());
    }
}
