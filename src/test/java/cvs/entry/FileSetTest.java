package cvs.entry;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.cvs.CvsSettings;

public class FileSetTest {

    /**
     * A remembered login keeps its module under the CVS root the settings name, the root the CVS
     * provider reads back as the location of the current request.
     */
    @Test
    public void rememberedModuleIsKeyedByTheRequestsRoot() {
        CvsSettings settings = new CvsSettings();
        settings.setBranchName("pserver");
        settings.setProjectName("bob");
        settings.setConnectionType("cvs.example.org");
        settings.setRelativePath("2401");
        settings.setRepositoryPath("/repo/");
        settings.setModuleName("shop");

        FileSet files = new FileSet();
        files.setRequest(settings);
        files.storeRequest(settings);

        assertEquals(":pserver:bob@cvs.example.org:2401/repo", files.getRequest().getLocation());
        assertEquals("shop", files.getCacheMap().get(files.getRequest().getLocation()));
        assertEquals("bob", files.getRequest().getServer());
    }
}
