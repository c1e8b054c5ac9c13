package app.editor.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import app.project.Project2;
import v.project.ProjectInitializer;

public class ApplyTemplateCommandTest {

    @After
    public void dropInitializer() {
        Project2.setInitializer(null);
    }

    @Test
    public void executeSetsTheProjectUpThroughTheProgramsInitializer() {
        Project2 project = new Project2();
        ApplyTemplateCommand command = new ApplyTemplateCommand(project);
        command.execute();
        assertFalse(project.isOpen());

        Project2.setInitializer(new ProjectInitializer());
        command.execute();
        assertTrue(project.isOpen());
    }
}
