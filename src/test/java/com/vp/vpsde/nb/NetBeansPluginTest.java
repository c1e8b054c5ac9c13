package com.vp.vpsde.nb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.netbeans.api.project.Project;
import org.netbeans.api.project.ProjectManager;
import org.netbeans.api.project.SourceGroup;
import org.netbeans.api.project.Sources;
import org.netbeans.api.project.ui.OpenProjects;
import org.netbeans.core.startup.MainLookup;
import org.netbeans.spi.project.ProjectFactory;
import org.netbeans.spi.project.ProjectState;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.loaders.DataObject;
import org.openide.modules.ModuleInfo;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.util.Utilities;
import org.openide.util.lookup.Lookups;
import org.openide.windows.TopComponent;

import app.core.IdeSession;
import app.evneren.ModelTreePane;
import diagram.component.ProjectSaveDialog;
import app.menu3.ProjectSession;
import diagram.component.ViewTopComponent;
import app.model.ModelElement3;
import app.settings2.OptionsRegistry;
import netbeans.sync.NetBeansProject;
import v.workbench.WorkbenchStarter;

/**
 * The NetBeans plug-in booted in the served platform from the class path, with its module manifest
 * (src/main/nbm) and layer, as the IDE loads it; the test plays the IDE's launcher (user folder,
 * build number), its Java project type (a folder with nbproject/project.xml whose sources are in
 * src) and the user who answers Yes.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NetBeansPluginTest {

    private static File projectDir;

    @BeforeClass
    public static void bootTheIdeWithThePlugin() throws Exception {
        File work = Files.createTempDirectory("nbplugin").toFile();
        projectDir = new File(work, "shopapp");
        write("nbproject/project.xml", "<project/>\n");
        write("src/shop/Order.java", "package shop;\npublic class Order {\n    private Customer customer;\n}\n");
        write("src/shop/Customer.java", "package shop;\npublic class Customer {\n    private String name;\n}\n");
        System.setProperty("netbeans.user", new File(work, "userdir").getPath());
        System.setProperty("netbeans.buildnumber", "202511030939");
        org.netbeans.core.startup.Main.main(new String[] {"--nosplash"});
        MainLookup.register(new JavaProjectFactory());
        // the user's remembered answer: the UML project goes into the project's folder
        OptionsRegistry.getInstance().getGeneralOptions().setLocationDecision((byte) 1);
    }

    private static void write(String path, String text) throws Exception {
        File file = new File(projectDir, path);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
    }

    @Test
    public void aTheModuleInstallStartsThePlugin() {
        boolean enabled = false;
        for (ModuleInfo module : Lookup.getDefault().lookupAll(ModuleInfo.class)) {
            enabled |= "com.vp.vpsde.nb".equals(module.getCodeNameBase()) && module.isEnabled();
        }
        assertTrue(enabled);
        assertTrue(IdeSession.getInstance().getModelSync() instanceof NetBeansProject);
        assertEquals(WorkbenchStarter.getHost().getProject(), IdeSession.getInstance().getModelSync().getProject2());
        // the layer's Modeling menu holds the plug-in's actions
        List<String> names = new ArrayList<String>();
        for (Action each : Utilities.actionsForPath("Menu/&Modeling")) {
            names.add(String.valueOf(each.getValue(Action.NAME)));
        }
        assertTrue(names.toString(), names.containsAll(List.of("Update UML Model", "Update Code", "Select In Model",
                "Select In Diagram", "Open Teamwork Client...", "Enable Auto Synchronization")));
        assertTrue(names.get(0).startsWith("Open "));
    }

    @Test
    public void bUpdateUmlModelBringsTheOpenProjectsClassesIntoTheModel() throws Exception {
        FileObject dir = FileUtil.toFileObject(FileUtil.normalizeFile(projectDir));
        Project project = ProjectManager.getDefault().findProject(dir);
        OpenProjects.getDefault().open(new Project[] {project}, false);
        activate(dir);
        // asked whether to open the project, the user answers Yes
        run(action("Actions/Modeling", "DebugToggleAction"),
                () -> "[Customer, Order] [customer, name]".equals(classesInModel() + " " + namesInModel("Attribute")));
        assertEquals("[Customer, Order]", classesInModel());
        // with the fields their files declare
        assertEquals("[customer, name]", namesInModel("Attribute"));
        // the session it started shows the workbench's panes as the IDE's windows
        List<String> panes = new ArrayList<String>();
        SwingUtilities.invokeAndWait(() -> {
            for (TopComponent each : TopComponent.getRegistry().getOpened()) {
                if (each instanceof ViewTopComponent) {
                    panes.add(each.getName());
                }
            }
        });
        assertTrue(panes.toString(), panes.containsAll(List.of("Model", "Diagram Navigator", "Property")));
    }

    @Test
    public void cTheOpenActionClosesAndReopensTheSessionAndSelectInModelSelectsTheFilesClass() throws Exception {
        Action open = action("Actions/Modeling", "VPSDEToolbarAction");
        // Update UML Model opened the session, so the action closes it
        assertTrue(open.isEnabled() && String.valueOf(open.getValue(Action.NAME)).startsWith("Close "));
        perform(open, "Open ");
        assertFalse(ProjectSession.getInstance().isOpening());
        // the model that Update UML Model changed was saved into its file on the close
        assertFalse(WorkbenchStarter.getHost().getProject().isModified());
        perform(open, "Close ");
        assertTrue(ProjectSession.getInstance().isOpening());
        // Select In Model on Order.java, chosen in the IDE, selects class Order in the Model window
        activate(FileUtil.toFileObject(new File(projectDir, "src/shop/Order.java")));
        final List<ModelTreePane> model = new ArrayList<ModelTreePane>();
        SwingUtilities.invokeAndWait(() -> {
            for (TopComponent each : TopComponent.getRegistry().getOpened()) {
                if (each instanceof ViewTopComponent && "Model".equals(each.getName())) {
                    each.requestVisible();
                    model.add((ModelTreePane) find(each, ModelTreePane.class));
                }
            }
        });
        final Action select = action("Actions/Modeling", "TeamworkOptionTwoAction");
        SwingUtilities.invokeAndWait(() -> select.actionPerformed(new ActionEvent(select, 0, "")));
        final List<Object> selected = new ArrayList<Object>();
        SwingUtilities.invokeAndWait(() -> selected.add(((app.evneren.BaseTreeNode) model.get(0).getTreeView()
                .getSelectionPath().getLastPathComponent()).getUserObject()));
        assertEquals("Order", ((ModelElement3) selected.get(0)).getName());
        perform(open, "Open ");
        assertFalse(ProjectSession.getInstance().isOpening());
    }

    @Test
    public void dAFieldAddedToAJavaFileOnDiskReachesTheModel() throws Exception {
        perform(action("Actions/Modeling", "VPSDEToolbarAction"), "Close ");
        // the IDE knows Customer.java's time; a moment later the file gets a field more on disk, and the
        // IDE's refresh of the file, expecting the change, tells its listeners (the plug-in's FileChangeTracker)
        FileObject file = FileUtil.toFileObject(new File(projectDir, "src/shop/Customer.java"));
        file.lastModified();
        Thread.sleep(100);
        write("src/shop/Customer.java", "package shop;\npublic class Customer {\n    private String name;\n    private String email;\n}\n");
        file.refresh(true);
        for (int i = 0; i < 50 && !namesInModel("Attribute").contains("email"); i++) {
            Thread.sleep(200);
        }
        assertEquals("[customer, email, name]", namesInModel("Attribute"));
    }

    @Test
    public void eOpenTeamworkClientOpensTheWorkbenchsClient() throws Exception {
        final Action open = action("Actions/Modeling", "OpenTeamworkClientAction2");
        SwingUtilities.invokeLater(() -> open.actionPerformed(new ActionEvent(open, 0, "")));
        // the workbench's client asks for a login first; cancelled, its window opens
        final List<JDialog> client = new ArrayList<JDialog>();
        for (int i = 0; i < 100 && client.isEmpty(); i++) {
            Thread.sleep(200);
            SwingUtilities.invokeAndWait(() -> {
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog && window.isShowing()) {
                        if (find((JDialog) window, app.checkout.TeamworkPanel.class) != null) {
                            client.add((JDialog) window);
                        } else if (find((JDialog) window, JButton.class, "Cancel") != null) {
                            ((JButton) find((JDialog) window, JButton.class, "Cancel")).doClick();
                        }
                    }
                }
            });
        }
        assertFalse(client.isEmpty());
        SwingUtilities.invokeAndWait(() -> client.get(0).dispose());
    }

    @Test
    public void fUpdateCodeWritesAnAttributeAndAClassAddedInTheModelIntoTheProjectsSources() throws Exception {
        // in the workbench's model, class Order gets an attribute total, and its package a class Invoice
        SwingUtilities.invokeAndWait(() -> {
            for (Iterator it = WorkbenchStarter.getHost().getProject().getRepository().getModelElements("Class"); it.hasNext();) {
                ModelElement3 each = (ModelElement3) it.next();
                if ("Order".equals(each.getName())) {
                    each.createChild("Attribute", "total").setModelPropertyAsString("type", "int");
                    each.getParent().createChild("Class", "Invoice");
                    break;
                }
            }
        });
        // asked whether to reverse the existing files first, the user answers Yes
        File order = new File(projectDir, "src/shop/Order.java");
        File invoice = new File(projectDir, "src/shop/Invoice.java");
        run(action("Actions/Modeling", "UpdateCodeAction2"),
                () -> invoice.isFile() && Files.readString(invoice.toPath()).contains("class Invoice")
                        && Files.readString(order.toPath()).contains("private int total;"));
        assertTrue(Files.readString(order.toPath()), Files.readString(order.toPath()).contains("private int total;"));
        assertTrue(Files.readString(invoice.toPath()).contains("class Invoice"));
        // the reverse took each file's fields as the attributes they are: none doubled, and Customer keeps its fields
        assertEquals("[customer, email, name, total]", namesInModel("Attribute"));
        File customer = new File(projectDir, "src/shop/Customer.java");
        assertTrue(Files.readString(customer.toPath()), Files.readString(customer.toPath()).contains("private String name;"));
    }

    @Test
    public void gUpdateUmlModelAfterUpdateCodeKnowsThePackageAndItsClasses() throws Exception {
        run(action("Actions/Modeling", "DebugToggleAction"), () -> false);
        assertEquals("[Customer, Invoice, Order]", classesInModel());
    }

    /**
     * With the session open, the IDE's menu bar has one Modeling menu: the plug-in's entries, then
     * the workbench's, which the session's start puts into the menu of that name.
     */
    @Test
    public void hTheOpenSessionHasOneModelingMenu() throws Exception {
        assertTrue(ProjectSession.getInstance().isOpening());
        List<String> menus = new ArrayList<String>();
        for (FileObject each : FileUtil.getConfigFile("Menu").getChildren()) {
            menus.add(each.getName().replace("&", ""));
        }
        assertEquals(menus.toString(), 1, java.util.Collections.frequency(menus, "Modeling"));
        List<Object> names = new ArrayList<Object>();
        for (Action each : Utilities.actionsForPath("Menu/&Modeling")) {
            names.add(each == null ? null : each.getValue(Action.NAME));
        }
        assertEquals("Update UML Model", names.get(1));
        assertTrue(names.toString(), names.indexOf("&Style...") > names.indexOf("Open Teamwork Client..."));
        // its two auto-sync entries, the plug-in's and the workbench's, show the one setting: a click on one shows on both
        Action plugin = action("Menu/&Modeling", "AutoSyncToggleAction");
        Action workbench = action("Menu/&Modeling", "AutoSynchronizationAction2");
        List<Object> labels = new ArrayList<Object>();
        for (int i = 0; i < 2; i++) {
            SwingUtilities.invokeAndWait(() -> {
                labels.add(plugin.isEnabled() && workbench.isEnabled() ? plugin.getValue(Action.NAME) : "disabled");
                labels.add(workbench.getValue(Action.NAME));
                plugin.actionPerformed(new ActionEvent(plugin, 0, ""));
            });
        }
        assertEquals(labels.toString(), labels.get(0), labels.get(1));
        assertEquals(labels.toString(), labels.get(2), labels.get(3));
        assertFalse(labels.toString(), labels.get(0).equals(labels.get(2)));
    }

    /**
     * Runs the Open/Close action as its button does, until its label starts with the expected text;
     * asked which changed model files to save, the user answers Yes (all).
     */
    private static void perform(Action action, String label) throws Exception {
        SwingUtilities.invokeLater(() -> action.actionPerformed(new ActionEvent(action, 0, "")));
        for (int i = 0; i < 50 && !String.valueOf(action.getValue(Action.NAME)).startsWith(label); i++) {
            Thread.sleep(200);
            SwingUtilities.invokeAndWait(() -> {
                for (Window window : Window.getWindows()) {
                    if (window instanceof ProjectSaveDialog && window.isShowing()) {
                        ((JButton) find((ProjectSaveDialog) window, JButton.class, "Yes")).doClick();
                    }
                }
            });
        }
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(String.valueOf(action.getValue(Action.NAME)), String.valueOf(action.getValue(Action.NAME)).startsWith(label));
    }

    /** The file's node selected in a view of the IDE. */
    private static void activate(FileObject file) throws Exception {
        final Node node = DataObject.find(file).getNodeDelegate();
        SwingUtilities.invokeAndWait(() -> {
            TopComponent view = new TopComponent();
            view.setActivatedNodes(new Node[] {node});
            view.open();
            view.requestActive();
        });
    }

    /** The first component of the type in the container, of the text where one is given. */
    private static java.awt.Component find(java.awt.Container in, Class<?> type, String... text) {
        for (java.awt.Component each : in.getComponents()) {
            java.awt.Component found = type.isInstance(each)
                    && (text.length == 0 || text[0].equals(((javax.swing.AbstractButton) each).getText())) ? each
                    : each instanceof java.awt.Container ? find((java.awt.Container) each, type, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Action action(String folder, String className) {
        for (Action each : Utilities.actionsForPath(folder)) {
            if (each != null && each.getClass().getSimpleName().equals(className)) {
                return each;
            }
        }
        throw new AssertionError(className + " is not in " + folder);
    }

    /** Runs the action on the event thread, until it is done; each question it asks is answered Yes. */
    private static void run(Action action, java.util.concurrent.Callable<Boolean> done) throws Exception {
        SwingUtilities.invokeLater(() -> action.actionPerformed(new ActionEvent(action, 0, "")));
        for (int i = 0; i < 50; i++) {
            Thread.sleep(200);
            SwingUtilities.invokeAndWait(() -> {
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog && window.isShowing()
                            && ((JDialog) window).getContentPane().getComponentCount() > 0
                            && ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
                        ((JOptionPane) ((JDialog) window).getContentPane().getComponent(0)).setValue(JOptionPane.YES_OPTION);
                    }
                }
            });
            if (done.call()) {
                return;
            }
        }
    }

    private static String classesInModel() throws Exception {
        return namesInModel("Class");
    }

    private static String namesInModel(String type) throws Exception {
        final List<String> names = new ArrayList<String>();
        SwingUtilities.invokeAndWait(() -> {
            Iterator it = WorkbenchStarter.getHost().getProject().getRepository().getModelElements(type);
            while (it != null && it.hasNext()) {
                names.add(String.valueOf(((ModelElement3) it.next()).getName()));
            }
        });
        names.sort(null);
        return names.toString();
    }

    /** The IDE's Java project type: a folder with nbproject/project.xml, its sources in src. */
    static class JavaProjectFactory implements ProjectFactory {
        public boolean isProject(FileObject dir) {
            return dir.getFileObject("nbproject/project.xml") != null;
        }

        public Project loadProject(FileObject dir, ProjectState state) {
            return isProject(dir) ? new JavaProject(dir) : null;
        }

        public void saveProject(Project project) {
        }
    }

    static class JavaProject implements Project, Sources, SourceGroup {
        private final FileObject dir;

        JavaProject(FileObject dir) {
            this.dir = dir;
        }

        public FileObject getProjectDirectory() {
            return dir;
        }

        public Lookup getLookup() {
            return Lookups.fixed(this);
        }

        public SourceGroup[] getSourceGroups(String type) {
            return "java".equals(type) ? new SourceGroup[] {this} : new SourceGroup[0];
        }

        public FileObject getRootFolder() {
            return dir.getFileObject("src");
        }

        public String getName() {
            return "src";
        }

        public String getDisplayName() {
            return "Source Packages";
        }

        public Icon getIcon(boolean opened) {
            return null;
        }

        public boolean contains(FileObject file) {
            return FileUtil.isParentOf(getRootFolder(), file);
        }

        public void addChangeListener(ChangeListener listener) {
        }

        public void removeChangeListener(ChangeListener listener) {
        }

        public void addPropertyChangeListener(PropertyChangeListener listener) {
        }

        public void removePropertyChangeListener(PropertyChangeListener listener) {
        }
    }
}
