package app.commit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The branch part of a project's repository path, as the Subversion client shows it in its
 * project list.
 */
public class RepoPathResolverTest {

    private final RepoPathResolver resolver = new RepoPathResolver();

    @Test(timeout = 5000)
    public void branchPathStopsAtBranchesTrunkOrTheRoot() {
        assertEquals("b1/a", resolver.resolveRelativePath("repo/branches/b1/a/Shop.vpp", "Shop.vpp"));
        assertEquals("trunk", resolver.resolveRelativePath("file:///srv/repo/trunk/model", "Shop.vpp"));
        // no branches, tags or trunk on the path: the walk ends at its root
        assertEquals("srv/repo", resolver.resolveRelativePath("/srv/repo/Shop.vpp", "Shop.vpp"));
    }
}
