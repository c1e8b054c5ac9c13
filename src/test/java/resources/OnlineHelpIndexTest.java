package resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.util.AppPaths;

public class OnlineHelpIndexTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void useTemporaryUserFolder()
    {
        System.setProperty("app.user.home", folder.getRoot().getPath());
    }

    @After
    public void restoreUserFolder()
    {
        System.clearProperty("app.user.home");
    }

    @Test
    public void theIndexKeepsEachHelpFilesInfoThroughItsFileInTheUsersFolder()
    {
        OnlineHelpIndex index = AppPaths.getHelpIndex();
        File helpFile = new File(folder.getRoot(), "help/help.jar");
        String key = OnlineHelpIndex.keyFor(index, helpFile);
        assertEquals("help/help.jar", key);
        assertNull(index.get(key));

        OnlineHelpInfo info = new OnlineHelpInfo(key);
        index.put(info);
        info.setVersion("14.1");
        info.setChecksum("ab12");
        info.setTimestamp(1234L);
        assertTrue(index.isDirty());
        AppPaths.saveHelpIndex(index);
        assertFalse(index.isDirty());
        assertTrue(new File(folder.getRoot(), "help-index.txt").isFile());

        OnlineHelpIndex read = AppPaths.getHelpIndex();
        assertFalse(read.isDirty());
        OnlineHelpInfo readInfo = read.get(OnlineHelpIndex.keyFor(read, helpFile));
        assertEquals("14.1", readInfo.getVersion());
        assertEquals("ab12", readInfo.getChecksum());
        assertEquals(1234L, readInfo.getTimestamp());
    }

    @Test
    public void onlyAChangedValueMakesTheIndexDirty()
    {
        OnlineHelpIndex index = new OnlineHelpIndex(new File(folder.getRoot(), "index.txt"));
        OnlineHelpInfo info = new OnlineHelpInfo("help.jar");
        info.setTimestamp(5L);
        index.put(info);
        AppPaths.saveHelpIndex(index);

        info.setTimestamp(5L);
        info.setVersion(null);
        assertFalse(index.isDirty());
        info.setTimestamp(6L);
        assertTrue(index.isDirty());
    }

    @Test
    public void aVersionOrChecksumMatchesOnlyAnEqualGivenValue()
    {
        assertTrue(OnlineHelpInfo.matches("14.1", "14.1"));
        assertFalse(OnlineHelpInfo.matches("14.1", "14.0"));
        assertFalse(OnlineHelpInfo.matches("14.1", null));
        assertFalse(OnlineHelpInfo.matches(null, null));
    }

    @Test
    public void aHelpFileOutsideTheIndexFolderIsKeyedByItsAbsolutePath()
    {
        OnlineHelpIndex index = new OnlineHelpIndex(new File(folder.getRoot(), "user/index.txt"));
        File elsewhere = new File(folder.getRoot(), "other/help.jar");
        assertEquals(elsewhere.getAbsolutePath().replace(File.separatorChar, '/'), OnlineHelpIndex.keyFor(index, elsewhere));
    }
}
