package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.config2.InstallPaths;

public class WorkspaceManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void copyTreeCopiesAllButTheIgnoredNames() throws Exception {
        File src = folder.newFolder("old");
        Files.write(new File(src, "settings.xml").toPath(), "<a/>".getBytes("UTF-8"));
        new File(src, "tmp").mkdir();
        File dest = new File(folder.getRoot(), "new");

        WorkspaceManager.copyTree(src, dest, new String[] {"tmp"});

        assertTrue(new File(dest, "settings.xml").isFile());
        assertFalse(new File(dest, "tmp").exists());
    }

    @Test
    public void theJBuilderWorkspaceOfTheVpEditionIsItsOwn() throws Exception {
        File install = folder.newFolder("install");
        new File(install, "sde").mkdir();
        Files.write(new File(install, "sde/product_edition.properties").toPath(), "product=VP".getBytes("UTF-8"));
        String installPath = InstallPaths.getInstallPath();
        File current = app.settings2.WorkspaceManager.currentWorkspace;
        File[] dirs = app.settings2.WorkspaceManager.workspaceDirs;
        boolean autoLoad = app.settings2.WorkspaceManager.autoLoadWorkspaces;
        InstallPaths.setInstallPath(install.getPath());
        try {
            WorkspaceManager.setWorkspace(WorkspaceManager.JBUILDER, folder.getRoot().getPath());
            assertTrue(new File(folder.getRoot(), ".sdejbworkspace").isDirectory());
        } finally {
            InstallPaths.setInstallPath(installPath);
            app.settings2.WorkspaceManager.currentWorkspace = current;
            app.settings2.WorkspaceManager.workspaceDirs = dirs;
            app.settings2.WorkspaceManager.autoLoadWorkspaces = autoLoad;
        }
    }
}
