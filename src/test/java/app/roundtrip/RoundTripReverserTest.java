package app.roundtrip;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.codesync4.FileNode2;
import app.codesync4.SourceEntry;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;

public class RoundTripReverserTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A partial reverse keeps a file under none of the roots, reversed with no root model. */
    @Test
    public void fileUnderNoRootIsGroupedUnderRoot() throws Exception {
        File src = folder.newFolder("src");
        File other = folder.newFolder("other");
        ModelElement3 model = new MemoryModelRepository(new Project2()).createElement("Package", "src");
        SourceEntry entry = new SourceEntry(src.getAbsolutePath(), null);
        entry.setElement(model);
        String inRoot = new File(src, "A.java").getPath();
        String outside = new File(other, "B.java").getPath();

        Map groups = RoundTripReverser.groupByRoot(new String[] { inRoot, outside },
                new FileNode2[] { entry.getNode() });

        assertEquals(Arrays.asList(inRoot), groups.get(model));
        assertEquals(Arrays.asList(outside), groups.get("ROOT"));
    }
}
