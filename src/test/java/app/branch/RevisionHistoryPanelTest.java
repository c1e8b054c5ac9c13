package app.branch;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.junit.Test;

import app.checkin.serial.CheckinLog;
import app.svn2.SvnLocation;
import app.svn2.SvnProject;

/**
 * The project revision history: the list shows the last revisions, widened to the next "Last N"
 * choice that still holds the project's current revision, which is selected.
 */
public class RevisionHistoryPanelTest {

    @Test
    public void widensTheRevisionFilterToShowTheCurrentRevision() {
        HistoryController controller = (HistoryController) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] { HistoryController.class },
            (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        RevisionHistoryPanel panel = new RevisionHistoryPanel(null, controller);
        CheckinLog[] revisions = new CheckinLog[30];
        for (int i = 0; i < revisions.length; i++) {
            revisions[i] = new CheckinLog();
            revisions[i].setVersion(i + 1);
        }
        SvnProject project = new SvnProject(new SvnLocation("file:///r", "file:///r/trunk", "Shop.vpp"));
        project.setRevisionNumber(6);

        panel.setRevisions(revisions, project);

        assertEquals(30, panel.revisionListModel.getRowCount());
        assertEquals(1, panel.revisionTable.getSelectedRowCount());
        assertEquals(6, panel.revisionListModel.getRevision(panel.revisionTable.getSelectedRow()).getVersion());
    }

    @Test
    public void listsTheRevisionsOfAProjectWithoutACurrentRevision() {
        HistoryController controller = (HistoryController) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] { HistoryController.class },
            (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        RevisionHistoryPanel panel = new RevisionHistoryPanel(null, controller);
        CheckinLog[] revisions = new CheckinLog[5];
        for (int i = 0; i < revisions.length; i++) {
            revisions[i] = new CheckinLog();
            revisions[i].setVersion(i + 1);
        }

        panel.setRevisions(revisions, null);

        assertEquals(5, panel.revisionListModel.getRowCount());
    }
}
