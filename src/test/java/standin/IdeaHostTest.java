package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.intellij.openapi.project.Project;

import app.model.ModelElement3;
import v.workbench.WorkbenchStarter;

/**
 * The IntelliJ plug-in runs in its host's part: its start (VPSDEIJInit, from plugin.xml) starts
 * the workbench and, as a project of two classes opens, the plug-in, which saves the project's
 * model file and adds its menu actions to the IDE's groups; Tools, Update UML Model brings the
 * package, both classes, their members and the association between them into the UML model.
 */
public class IdeaHostTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test(timeout = 180000)
    public void thePluginsMenuActionSyncsTheProjectsClassesIntoTheModel() throws Exception {
        File project = folder.newFolder("Shop");
        File source = new File(project, "src/shop");
        source.mkdirs();
        Files.write(new File(source, "Order.java").toPath(),
                "package shop;\npublic class Order {\n    private Customer customer;\n    public int total() { return 0; }\n}\n".getBytes());
        Files.write(new File(source, "Customer.java").toPath(),
                "package shop;\npublic class Customer {\n    private String name;\n}\n".getBytes());

        IdeaHostStandIn host = new IdeaHostStandIn();
        host.start();
        Project opened = host.open(project);
        assertTrue(new File(project, "vpproject/Shop.vpp").isFile());
        assertNotNull(host.run("app.actions.popup.UpdateModelMenuAction", opened));

        ModelElement3 order = null;
        ModelElement3 customer = null;
        int associations = 0;
        for (Object each : WorkbenchStarter.getHost().getProject().getModelRepository().getAllElements()) {
            ModelElement3 element = (ModelElement3) each;
            if ("Order".equals(element.getName())) {
                order = element;
            } else if ("Customer".equals(element.getName())) {
                customer = element;
            } else if ("Association".equals(element.getModelType())) {
                associations++;
            }
        }
        assertEquals("shop", order.getParent().getName());
        assertEquals("shop", customer.getParent().getName());
        assertEquals(1, associations);
    }
}
