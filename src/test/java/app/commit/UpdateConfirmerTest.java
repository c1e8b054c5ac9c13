package app.commit;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.checkin.DiagramElementSet;
import app.checkin.serial.ProjectUpdateResult;
import app.project.Project2;
import app.vcs.model.RemoteItem;

public class UpdateConfirmerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final UpdateConfirmer confirmer = new UpdateConfirmer() {
        @Override
        protected boolean checkUpdate(RemoteItem aFsSave, ProjectUpdateResult aInfo, Project2 aProject) {
            return true;
        }
    };

    /** An update for which the server sent no candidate project file is not confirmed. */
    @Test(timeout = 5000)
    public void anUpdateWithNoServerProjectFileIsNotConfirmed() {
        ProjectUpdateResult result = new ProjectUpdateResult();
        result.setChildren(new File[0]);

        assertNull(confirmer.confirmUpdateProject(null, result, null, null));
    }

    /** An update whose merged project cannot be saved over the local file is not confirmed. */
    @Test(timeout = 20000)
    public void anUpdateThatCannotBeSavedIsNotConfirmed() throws Exception {
        File server = folder.newFile("Server.vpp");
        assertTrue(new Project2().saveAs(server));
        File gone = folder.newFolder("gone");
        Project2 local = new Project2();
        assertTrue(local.saveAs(new File(gone, "Shop.vpp")));
        new File(gone, "Shop.vpp").delete();
        gone.delete();
        ProjectUpdateResult result = new ProjectUpdateResult();
        result.setChildren(new File[] {server});
        result.setMonitor(local);
        result.setProject(new DiagramElementSet());

        assertNull(confirmer.confirmUpdateProject(null, result, null, null));
    }
}
