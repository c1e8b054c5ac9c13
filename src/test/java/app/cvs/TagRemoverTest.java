package app.cvs;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.vcs.model.ConflictItem;

public class TagRemoverTest {

    private static final String[] RLOG = {"RCS file: /repo/proj/Model.vpp,v", "head: 1.2", "symbolic names:",
        "\tvptw_branch_dev_version_2: 1.2", "\tvptw_branch_dev_version_1: 1.1", "\trelease1: 1.1", "keyword substitution: b",
        "total revisions: 2", "============================================================================="};

    /** Removing a branch removes its name and the version tags on it, from the repository's log of each project file. */
    @Test
    public void removesABranchAndTheVersionTagsOnIt() {
        final List<String> removed = new ArrayList<String>();
        CvsClient client = (CvsClient) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {CvsClient.class},
            (proxy, method, args) -> {
                if (method.getName().equals("listEntries")) {
                    return args[1].equals("proj/Model.vpp") ? RLOG : null;
                }
                if (method.getName().equals("mergeBranch")) {
                    if (args[1].equals("proj/Model.vpp")) {
                        removed.add(args[2] + (Boolean.TRUE.equals(args[3]) ? " (branch)" : ""));
                    }
                    return Boolean.TRUE;
                }
                return null;
            });
        BranchItem dev = new BranchItem(new ModuleLocation(new CvsRoot("ext", "tester", "host", "", "/repo"), "proj", "Model.vpp"));
        dev.setBranchName("dev");

        ConflictItem result = new TagRemover(new CvsProvider(client, null)).removeTag(dev, null);
        assertEquals(true, result.isSuccess());
        assertEquals("[dev (branch), vptw_branch_dev_version_1, vptw_branch_dev_version_2]", sorted(removed));
    }

    private static String sorted(List<String> l) {
        java.util.Collections.sort(l);
        return l.toString();
    }
}
