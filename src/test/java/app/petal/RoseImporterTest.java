package app.petal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.io.File;

import org.junit.Test;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;
import app.task.BackgroundTask;
import v.roseimport.RoseImportOptions;

public class RoseImporterTest {

    @Test
    public void importsTheClassesOfAModelFileWithTheirMembersIntoTheProject() throws Exception {
        Project2 project = new Project2();
        RoseImportOptions options = new RoseImportOptions();
        options.setRoseFilePath(new File(getClass().getResource("shop.mdl").toURI()).getPath());
        options.setImportMode(RoseImportOptions.MODEL_ONLY);

        BackgroundTask task = (BackgroundTask) RoseImporter.createTask(project, options);
        task.execute();

        assertFalse(task.getOutputText(), task.isFailed());
        ModelRepository2 repository = project.getRepository();
        ModelElement3 order = repository.findElement("Class", "Order");
        ModelElement3 customer = repository.findElement("Class", "Customer");
        assertNotNull(order);
        assertNotNull(customer);
        assertNotSame(order, customer);
        assertSame(order, repository.findElement("Attribute", "count").getParent());
        assertSame(order, repository.findElement("Operation", "total").getParent());
        assertNotNull(repository.findElement("Association", ""));
        assertFalse(project.getDispatcher().isSuspended());
    }

    /** With the diagrams, the class diagram of the model file gets a shape for each of its classes. */
    @Test
    public void importsTheClassDiagramsWithTheirShapes() throws Exception {
        app.model.ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        RoseImportOptions options = new RoseImportOptions();
        options.setRoseFilePath(new File(getClass().getResource("shop.mdl").toURI()).getPath());
        options.setImportMode(RoseImportOptions.MODEL_AND_DIAGRAM);

        BackgroundTask task = (BackgroundTask) RoseImporter.createTask(project, options);
        task.execute();

        assertFalse(task.getOutputText(), task.isFailed());
        app.diagram.Diagram2 main = project.getDiagramModel().getDiagramArray()[0];
        app.diagram.DiagramElement[] classes = main.getShapesByType("Class");
        assertEquals(2, classes.length);
        assertSame(project.getRepository().findElement("Class", "Order"), classes[0].getModelElement());
        assertEquals(80, (int) classes[0].getX());
    }
}
