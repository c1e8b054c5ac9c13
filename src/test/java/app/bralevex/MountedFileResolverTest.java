package app.bralevex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;

public class MountedFileResolverTest {

    @Test
    public void aPathEndingAtAFolderFindsTheFolder() throws Exception {
        FileObject root = FileUtil.createMemoryFileSystem().getRoot();
        FileObject folder = root.createFolder("src");
        assertEquals(folder, new MountedFileResolver().findChild(root, "/src"));
    }
}
