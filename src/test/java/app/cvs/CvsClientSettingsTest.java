package app.cvs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.commit.RepositoryService;
import app.settings2.WorkspaceManager;
import app.vcs.model.NameMatcher;
import app.vcs.model.RemoteItem;
import teamwork.update.HostProjectStore;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;
import v.project.ProjectHost;

/**
 * The teamwork client's CVS repository service saves its roots, their passwords and its project
 * entries into the client folder, and a client started afresh reads them back.
 */
public class CvsClientSettingsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final File pinned = WorkspaceManager.pinnedWorkspace;

    @After
    public void restoreWorkspace() {
        WorkspaceManager.pinnedWorkspace = pinned;
    }

    @Test
    public void savesAndLoadsTheCvsClientSettings() throws Exception {
        WorkspaceManager.pinnedWorkspace = folder.getRoot();
        ProjectContext context = new ProjectContext();
        context.setClientService(new HostProjectStore(new ProjectHost(0, null), null));
        ProjectFiles files = new ProjectFiles(context);
        new File(files.getClientDir()).mkdirs();

        RepositoryService service = files.createProvider(2);
        CvsRoot root = new CvsRoot("pserver", "anna", "cvs.local", "2401", "/cvsroot");
        files.addModel(new ConnectedItem(root));
        ((CvsProvider) service).putOption(root.toCvsString(), "secret");
        BranchItem shop = new BranchItem(new ModuleLocation(root, "shop", "Shop.vpp"));
        shop.setLocalPath(new File(files.getClientDir(), "Shop/Shop.vpp").getPath());
        shop.setBranchName("dev");
        shop.setRevision(3);
        files.setItems(new RemoteItem[] { shop });
        assertTrue(service.isSupported());
        assertTrue(new File(files.getClientDir(), "cvs_config.xml").isFile());

        ProjectContext restarted = new ProjectContext();
        restarted.setClientService(context.getClientService());
        ProjectFiles loaded = new ProjectFiles(restarted);
        CvsProvider client = (CvsProvider) loaded.createProvider(2);
        assertTrue(client.isConfigured());

        NameMatcher[] roots = loaded.getNameMatchers();
        assertEquals(1, roots.length);
        assertEquals(root.toCvsString(), ((ConnectedItem) roots[0]).getConnection().toCvsString());
        assertEquals("secret", client.getOptions(false).get(root.toCvsString()));
        RemoteItem[] projects = loaded.getRemoteItems();
        assertEquals(1, projects.length);
        BranchItem project = (BranchItem) projects[0];
        assertEquals("Shop", project.getDisplayName());
        assertEquals("dev", project.getSubtitle());
        assertEquals(3, project.getRevision());
        assertEquals("shop", project.getInfo().getDirectory());
        assertEquals(new File(shop.getLocalPath()).getCanonicalPath(), new File(project.getLocalPath()).getCanonicalPath());
    }
}
