package app.commit;

import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Test;

import app.checkin.serial.ProjectUpdateResult;
import app.project.Project2;
import app.vcs.model.RemoteItem;

public class UpdateConfirmerTest {

    /** An update for which the server sent no candidate project file is not confirmed. */
    @Test(timeout = 5000)
    public void anUpdateWithNoServerProjectFileIsNotConfirmed() {
        UpdateConfirmer confirmer = new UpdateConfirmer() {
            @Override
            protected boolean checkUpdate(RemoteItem aFsSave, ProjectUpdateResult aInfo, Project2 aProject) {
                return true;
            }
        };
        ProjectUpdateResult result = new ProjectUpdateResult();
        result.setChildren(new File[0]);

        assertNull(confirmer.confirmUpdateProject(null, result, null, null));
    }
}
