package app.svn2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.vcs.model.AbstractItem;
import app.vcs.model.TagItem;

public class SvnEntryListerTest {

    @Test
    public void listsFoldersProjectsAndFilesAndOpensAFolderByItsUrl() {
        final List<String> asked = new ArrayList<String>();
        SvnHelper svn = (SvnHelper) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {SvnHelper.class},
            (proxy, method, args) -> {
                asked.add((String) args[0]);
                // "svn list" of the root; the branches folder is empty.
                return args[0].equals("svn://h/repo") ? new String[] {"branches/", "Shop.VPP", "notes.txt"} : null;
            });
        SvnEntryLister lister = new SvnEntryLister(svn);
        AbstractItem[] items = lister.listEntries(new SvnUrl("svn://h/repo"));

        assertEquals(3, items.length);
        assertEquals("branches", ((BranchNode) items[0]).getLocation().getName());
        assertEquals("Shop", ((SvnProject) items[1]).getDisplayName());
        assertEquals(ProjectNode.class, items[2].getClass());
        assertNull(lister.listEntries((TagItem) items[0]));
        assertEquals("[svn://h/repo, " + ((BranchNode) items[0]).getLocation().getFullUrl() + "]", asked.toString());
        assertEquals("svn://h/repo/branches", ((BranchNode) items[0]).getLocation().getFullUrl());
    }
}
