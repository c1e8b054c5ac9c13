package app.cvs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class CvsProviderTest {

    private static final String[] RLOG = {"RCS file: /repo/proj/Model.vpp,v", "head: 1.2", "symbolic names:",
        "\tvptw_branch_bugfix_version_1: 1.1.2.1", "\tbugfix: 1.1.0.2", "\trelease1: 1.1", "keyword substitution: b",
        "total revisions: 2", "============================================================================="};

    @Test
    public void aBranchExistsOnlyByItsOwnName() {
        CvsClient client = (CvsClient) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {CvsClient.class},
            (proxy, method, args) -> method.getName().equals("listEntries") ? RLOG : null);
        CvsProvider provider = new CvsProvider(client, null);
        CvsRoot root = new CvsRoot("ext", "tester", "host", "", "/repo");

        assertNull(provider.checkBranchExists(root, "proj/Model.vpp", "bugfix"));
        assertNull(provider.checkBranchExists(root, "proj/Model.vpp", "release1"));
        assertEquals("Branch fix does not exist.", provider.checkBranchExists(root, "proj/Model.vpp", "fix"));
    }
}
