package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.intellij.openapi.project.Project;

import app.codegen7.ModelLookup;
import app.core.IdeSession;
import app.diagram.file.SyncPlugin;
import app.model.ModelElement3;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.settings2.OptionsRegistry;
import v.workbench.WorkbenchStarter;

/**
 * The IntelliJ plug-in runs in its host's part: its start (VPSDEIJInit, from plugin.xml) starts
 * the workbench and, as a project of two classes opens, the plug-in, which saves the project's
 * model file and adds its menu actions to the IDE's groups; Tools, Update UML Model brings the
 * package, both classes, their members, the association between them and the one's generalization
 * of the other into the UML model; Modeling, Actor List runs the workbench's command; Tools, Select
 * In Model selects a selected file's class in the model tree; a class added
 * to the model is written into the project's source by Update Code; a field
 * added and saved reaches the model; the project's close closes the plug-in's session.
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
                "package shop;\npublic class Order {\n    private int number;\n    public int total() { return 0; }\n}\n".getBytes());
        Files.write(new File(source, "RushOrder.java").toPath(),
                "package shop;\npublic class RushOrder extends Order {\n    private Order original;\n}\n".getBytes());

        IdeaHostStandIn host = new IdeaHostStandIn();
        host.start();
        Project opened = host.open(project);
        assertTrue(new File(project, "vpproject/Shop.vpp").isFile());
        assertNotNull(host.run("app.actions.popup.UpdateModelMenuAction", opened));

        ModelElement3 order = null;
        ModelElement3 rushOrder = null;
        int associations = 0;
        int generalizations = 0;
        for (Object each : WorkbenchStarter.getHost().getProject().getModelRepository().getAllElements()) {
            ModelElement3 element = (ModelElement3) each;
            if ("Order".equals(element.getName())) {
                order = element;
            } else if ("RushOrder".equals(element.getName())) {
                rushOrder = element;
            } else if ("Association".equals(element.getModelType())) {
                associations++;
            } else if ("Generalization".equals(element.getModelType())) {
                generalizations++;
            }
        }
        assertEquals("shop", order.getParent().getName());
        assertEquals("shop", rushOrder.getParent().getName());
        assertEquals(1, associations);
        assertEquals(1, generalizations);
        // a Modeling menu action runs through the workbench's actions, which the start handed in
        assertEquals("Actor List", host.run("app.modeling.menu.ActorListAction2", opened));
        // Order.java selected in the project view, the Tools menu's Select In Model (there from the
        // plug-in's start) selects class Order in the workbench's model tree
        host.select(new File(source, "Order.java"));
        assertEquals("Select in Model", host.run("app.actions.popup.SelectInModelMenuAction", opened));
        assertEquals(order, selectedInModelTree());

        // a public class Customer added to the model's package shop: the tool bar's Update Code writes
        // it into the project's source through the plug-in's PSI writers, and Order stays public
        ModelElement3 customer = WorkbenchStarter.getHost().getProject().getModelRepository().createElement("Class", "Customer");
        customer.setModelPropertyAsStringSelection("visibility", "public");
        order.getParent().addChild(customer);
        assertEquals("Update Code", host.run("app.diagram.menu.ZoomToolbarAction", opened));
        assertTrue(read(new File(source, "Customer.java")), read(new File(source, "Customer.java")).matches("(?s)package shop;.*public class Customer \\{.*"));
        assertTrue(read(new File(source, "Order.java")).contains("public class Order"));
        // and the sync binds the code model's class to the file written (IdeaProjectSync.updateElement)
        Namespace2 shop = ModelLookup.findPackageNode("shop", IdeSession.getInstance().getModelSync().getUmlRoot());
        assertTrue(ModelLookup.findChildBlockByName("Customer", shop).getPath().endsWith("Customer.java"));

        // with the integration's auto synchronize on, a field added to Order and the file saved as the
        // IDE saves it reaches the model through the plug-in's file listener
        OptionsRegistry.getInstance().getIntelliJIdeaIntegrationOptions().setAutoSynch(true);
        host.save(new File(source, "Order.java"), "package shop;\n/** An order. */\npublic class Order {\n    private int number;\n"
                + "    private String note;\n    public int total() { return 0; }\n}\n");
        assertEquals(order, named("note").getParent());
        // the class's doc comment is kept as its code model class's doc (the alias), its comment stays its name
        Namespace orderClass = ModelLookup.findChildBlockByName("Order", shop);
        assertEquals("An order.", orderClass.getDocComment().trim());
        assertEquals(orderClass.getQualifiedName(), orderClass.getComment());
        // the project closed: the plug-in's project listener closes its session
        host.close(opened);
        assertFalse(SyncPlugin.getInstance().isSessionSynced());
    }

    private static Object selectedInModelTree() {
        for (java.awt.Frame frame : java.awt.Frame.getFrames()) {
            for (javax.swing.JTree each : app.dialog.Gui.findAll(frame, javax.swing.JTree.class)) {
                if (each.getSelectionPath() != null) {
                    Object node = each.getSelectionPath().getLastPathComponent();
                    if (node instanceof javax.swing.tree.DefaultMutableTreeNode
                            && ((javax.swing.tree.DefaultMutableTreeNode) node).getUserObject() instanceof ModelElement3) {
                        return ((javax.swing.tree.DefaultMutableTreeNode) node).getUserObject();
                    }
                }
            }
        }
        return null;
    }

    private static String read(File file) throws Exception {
        return file.isFile() ? new String(Files.readAllBytes(file.toPath())) : "";
    }

    private static ModelElement3 named(String name) {
        for (Object each : WorkbenchStarter.getHost().getProject().getModelRepository().getAllElements()) {
            if (name.equals(((ModelElement3) each).getName())) {
                return (ModelElement3) each;
            }
        }
        return null;
    }
}
