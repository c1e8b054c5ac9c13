package app.petal;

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

        assertFalse(task.getOutput(), task.isFailed());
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
}
