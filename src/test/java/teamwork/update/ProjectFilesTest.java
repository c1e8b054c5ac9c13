package teamwork.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

import app.checkin.serial.CommitContext;
import app.settings2.WorkspaceManager;
import app.svn2.SvnLocation;
import app.svn2.SvnProject;
import app.vcs.model.ConnectionSettings;
import app.vcs.model.ItemContext;
import app.vcs.model.RemoteItem;
import app.vcs.model.RevisionRef;
import teamwork.model.ReplaceProjectResult;
import v.project.ProjectHost;

public class ProjectFilesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final File pinned = WorkspaceManager.pinnedWorkspace;

    @After
    public void restoreWorkspace() {
        WorkspaceManager.pinnedWorkspace = pinned;
    }

    /** Connecting to a CVS repository runs its login, which refuses a form without a host. */
    @Test
    public void connectingToCvsRunsTheLoginAndKeepsNoProjectOnRefusal() {
        ConnectionSettings cvs = new ConnectionSettings();
        cvs.setRetries(2);
        cvs.setHost("pserver");
        cvs.setSalt("tester");
        cvs.setFolder("secret");
        cvs.setUser(" ");
        cvs.setPort("/repo");
        cvs.setPassword("cvs");
        ProjectContext context = new ProjectContext();

        RevisionRef result = new ProjectFiles(context).connectProject(cvs, null);

        assertEquals("Please enter host.", result.getErrorMessage());
        assertFalse(result.isSuccess());
        assertNull(context.getProject());
    }

    /**
     * A relocated project takes the old entry's place and name, and the old entry's files folder
     * goes; a project already listed is refused.
     */
    @Test
    public void relocateReplacesTheListedProjectAndRefusesOneAlreadyListed() {
        WorkspaceManager.pinnedWorkspace = folder.getRoot();
        ProjectContext context = new ProjectContext();
        context.setClientService(new HostProjectStore(new ProjectHost(0, null), null));
        ProjectFiles files = new ProjectFiles(context);
        SvnProject first = new SvnProject(new SvnLocation("file:///repo", "file:///repo/a", "Shop.vpp"));
        first.setAlias("My Shop");
        SvnProject other = new SvnProject(new SvnLocation("file:///repo", "file:///repo/c", "Bank.vpp"));
        files.setProjects(new RemoteItem[] { first, other });
        SvnProject moved = new SvnProject(new SvnLocation("file:///repo", "file:///repo/b", "Shop.vpp"));
        File oldFiles = files.getFilesFolder(first);
        oldFiles.mkdirs();

        ReplaceProjectResult result = files.relocateItem(first, moved);

        assertTrue(result.isSuccess());
        assertSame(moved, files.getProject(0));
        assertEquals("My Shop", moved.getAlias());
        assertEquals("Shop", moved.getProjectName());
        assertFalse(oldFiles.exists());

        ReplaceProjectResult again = files.relocateItem(moved, other);
        assertFalse(again.isSuccess());
        assertEquals("Project already selected.", again.getErrorMessage());
    }

    /** Each commit comment is kept once, the latest last, for the branch dialogs' history. */
    @Test
    public void commitCommentsFormTheHistoryTheBranchDialogsOffer() {
        ProjectContext context = new ProjectContext();
        ConnectionSettings settings = new ConnectionSettings();
        // a repository type no provider serves: the commit goes no further than the comment
        settings.setRetries(9);
        context.setProject(settings);
        ProjectFiles files = new ProjectFiles(context);
        SvnProject project = new SvnProject(new SvnLocation("file:///repo", "file:///repo/a", "Shop.vpp"));

        for (String comment : new String[] { "Add orders", "  ", "Fix layout", "Add orders" }) {
            ItemContext preparation = new ItemContext();
            preparation.setUser(new CommitContext());
            files.commit(project, preparation, comment);
        }

        assertArrayEquals(new String[] { "Fix layout", "Add orders" }, files.getCommentHistory());
    }
}
