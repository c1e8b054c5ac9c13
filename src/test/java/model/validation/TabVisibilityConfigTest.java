package model.validation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.settings2.WorkspaceManager;

public class TabVisibilityConfigTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final File pinned = WorkspaceManager.pinnedWorkspace;

    @After
    public void restore() {
        WorkspaceManager.pinnedWorkspace = pinned;
    }

    /** The tabs saved for each type are read back sorted; a type with no tabs is not kept. */
    @Test
    public void savedTabsLoadBackSortedAndEmptyTypesDropped() {
        WorkspaceManager.pinnedWorkspace = folder.getRoot();
        WorkspaceManager.getPrefDataDir().mkdirs();
        Map<String, String[]> types = new HashMap<String, String[]>();
        types.put("Class", new String[] {"Stereotypes", "General"});
        types.put("Actor", new String[0]);
        TabVisibilityConfig.save(types);

        Map<String, String[]> loaded = TabVisibilityConfig.load();
        assertEquals(1, loaded.size());
        assertArrayEquals(new String[] {"General", "Stereotypes"}, loaded.get("Class"));
    }
}
