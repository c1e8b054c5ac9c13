package app.sync4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import app.integration.ProjectSyncHandler;
import app.model10.ProjectTree;
import command.CommandService;

public class CodeModelSynchronizerTest {

    /** Creating a project installs a fresh root in the synchronized state '2'. */
    @Test
    public void creatingProjectInstallsFreshRoot() {
        if (CommandService.getInstance() == null) {
            CommandService.initialize(null);
        }
        ProjectTree project = new ProjectSyncHandler().getModelSelection();
        CodeModelSynchronizer synchronizer = new CodeModelSynchronizer();
        synchronizer.setIdeProject(project);

        synchronizer.setWorkingMode(true);

        assertNotNull(project.getProject());
        assertEquals('2', project.getProject().getState());
    }
}
