package app.svn.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.checkout.ProjectCollection;
import app.checkout.ProjectsDataStore;
import app.svn.model.RepositoryEntry;

public class SubversionDescriptorTest {

    private static RepositoryEntry entry(String id, String url, String path) {
        RepositoryEntry e = new RepositoryEntry();
        e.setProjectId(id);
        e.setProjectName("Shop");
        e.setUrl(url);
        e.setSelectedPath(path);
        return e;
    }

    /** The branch of a checked-out project is read from its repository path as it is recorded. */
    @Test
    public void recordsTheBranchOfEachProjectFromItsPath() {
        ProjectsDataStore store = new ProjectCollection().getOrCreateFilter(true);
        SubversionDescriptor svn = new SubversionDescriptor();
        store.recordProjectBranch(entry("p1", "svn://host/repo/branches/release/1.0/Shop", "svn://host/repo"), svn);
        store.recordProjectBranch(entry("p2", "svn://host/repo/trunk/Shop", "svn://host/repo"), svn);
        assertEquals("release/1.0", store.getBranchName("p1"));
        assertEquals("trunk", store.getBranchName("p2"));
        assertEquals("Subversion", svn.getServerType());
    }
}
