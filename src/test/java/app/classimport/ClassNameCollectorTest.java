package app.classimport;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Class files found under a directory are named by their path below that directory. */
public class ClassNameCollectorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void classFileUnderARelativeDirectoryPathGetsItsDottedName() throws Exception {
        File root = folder.newFolder("classes");
        new File(root, "shop").mkdir();
        new File(root, "shop/Order.class").createNewFile();
        String relative = Paths.get("").toAbsolutePath().relativize(root.toPath()).toString();

        assertArrayEquals(new String[] {"shop.Order"},
                new ClassNameCollector().collectFromPaths(new String[] {relative}));
    }
}
