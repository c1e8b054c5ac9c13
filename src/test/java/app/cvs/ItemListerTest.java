package app.cvs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.vcs.model.AbstractItem;

public class ItemListerTest {

    private final List<String> calls = new ArrayList<String>();

    /** A CVS client that answers "ls -e" and "rlog" from fixed server output. */
    private ItemLister lister(final String[] ls, final String[] rlog) {
        CvsClient client = (CvsClient) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {CvsClient.class},
            (proxy, method, args) -> {
                calls.add(method.getName() + " " + args[1]);
                return method.getName().equals("listFiles") ? ls : method.getName().equals("listEntries") ? rlog : null;
            });
        return new ItemLister(new CvsProvider(client, null));
    }

    private static String describe(AbstractItem[] items) {
        StringBuilder b = new StringBuilder();
        for (AbstractItem i : items) {
            b.append(i.getClass().getSimpleName()).append(':').append(i.getLabel()).append(' ');
        }
        return b.toString().trim();
    }

    @Test
    public void listsFoldersProjectsAndPlainFilesOfAModule() {
        CvsRoot root = new CvsRoot("ext", "tester", "host", "", "/repo");
        ItemLister lister = lister(new String[] {"/Model.vpp/1.1/x//", "D/src////", "/notes.txt/1.1/x//", "junk"}, null);
        AbstractItem[] items = lister.listEntries(root, "proj");
        assertEquals("BranchItem:Model.vpp FileItem:src DirectoryItem:notes.txt", describe(items));
        assertEquals("proj/src", ((FileItem) items[1]).getLocation().getFullPath());
        assertNull(lister(new String[] {"junk"}, null).listEntries(root, "proj"));
    }

    @Test
    public void listsHeadThenTheBranchesAndTagsOfAProjectFile() {
        String[] rlog = {"RCS file: /repo/proj/Model.vpp,v", "head: 1.1", "symbolic names:",
            "\tvptw_branch_dev_version_2: 1.1.0.2", "\tvptw_branch_dev_version_1: 1.1", "\trelease1: 1.1",
            "keyword substitution: kv"};
        BranchItem project = new BranchItem(new ModuleLocation(new CvsRoot("ext", "tester", "host", "", "/repo"), "proj", "Model.vpp"));
        AbstractItem[] versions = lister(null, rlog).listFileRevisions(project);
        assertEquals("listEntries proj/Model.vpp", calls.get(0));
        assertEquals(3, versions.length);
        List<String> got = new ArrayList<String>();
        for (AbstractItem v : versions) {
            BranchItem b = (BranchItem) v;
            got.add(b.getLabel() + "/" + CvsProvider.countEntries(b));
        }
        assertEquals("HEAD/HEAD", got.get(0));
        got.remove(0);
        java.util.Collections.sort(got);
        assertArrayEquals(new String[] {"dev/Branch", "release1/Tag"}, got.toArray());
    }
}
