package app.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.model.ModelElement3;
import app.project.Project2;

public class PublisherFacadeTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The facade given some elements publishes the site with those elements' pages and no others. */
    @Test
    public void publishesTheSelectedElementsOnly() throws Exception {
        Project2 project = new Project2();
        ModelElement3 place = project.getRepository().createElement("UseCase", "Place Order");
        project.getRepository().createElement("UseCase", "Cancel Order");

        File out = folder.newFolder("site");
        new PublisherFacade(project, new ModelElement3[] { place }).publish(null, out, null, null);

        assertTrue(new File(out, "index.html").isFile());
        List<String> pages = new ArrayList<String>();
        for (File f : new File(out, "content").listFiles()) {
            if (f.getName().startsWith("UseCase_")) {
                pages.add(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            }
        }
        assertEquals(1, pages.size());
        assertTrue(pages.get(0).contains("Place Order"));
    }
}
