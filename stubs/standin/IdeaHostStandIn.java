package standin;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.command.CommandProcessor;
import com.intellij.openapi.components.ApplicationComponent;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.openapi.wm.WindowManager;

import standin.idea.HostApplication;
import standin.idea.HostFile;
import standin.idea.HostProject;

/**
 * Stand-in for the IntelliJ IDEA host (not served; only its openapi 7.0.3 is): the host's part of
 * running the IntelliJ plug-in, and no more. It makes the application of standin.idea's stand-ins
 * (its project, window and action managers) and its home folder, creates the application
 * component that the plug-in's META-INF/plugin.xml names (com.vp.vpsde.ij.VPSDEIJInit, the plug-in's start) and
 * initializes it, opens a project folder (its Java sources under src, read through the served JDT
 * parser) as the IDE opens a project, and runs a menu action that the plug-in added to the IDE's
 * groups, as a click on it does.
 * Run: java standin.IdeaHostStandIn FOLDER [ACTION_CLASS | FILE]...; each action runs in turn
 * (app.actions.popup.UpdateModelMenuAction, Tools, Update UML Model, where none is named), and a
 * FILE of the folder (such as src/shop/Order.java) is selected in the project view for the
 * actions after it. It prints the UML project's classes and ends the JVM.
 */
public class IdeaHostStandIn {

    private final HostApplication application = new HostApplication();
    private final HostProject.Manager projects = new HostProject.Manager();
    private final HostApplication.Actions actions = new HostApplication.Actions("MainMenu", "FileMenu", "EditMenu",
            "SearchMenu", "FindMenuGroup", "ViewMenu", "ToolsMenu", "HelpMenu", "MainToolBar", "EditorPopupMenu", "ProjectViewPopupMenu");
    private VirtualFile[] selected;

    public static void main(String[] args) throws Exception {
        try {
            IdeaHostStandIn host = new IdeaHostStandIn();
            host.start();
            File folder = new File(args.length > 0 ? args[0] : ".");
            Project project = host.open(folder);
            for (String each : args.length > 1 ? Arrays.copyOfRange(args, 1, args.length) : new String[] { "app.actions.popup.UpdateModelMenuAction" }) {
                if (new File(folder, each).isFile()) {
                    host.select(new File(folder, each));
                } else {
                    System.out.println(each + " -> " + host.run(each, project));
                }
            }
            for (Object each : v.workbench.WorkbenchStarter.getHost().getProject().getModelRepository().getAllElements()) {
                System.out.println(each);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            System.exit(0);
        }
    }

    /** The IDE's start: its home and application, then the plug-in's application components. */
    public void start() throws Exception {
        makeHome();
        application.put(ProjectManager.class, projects);
        application.put(WindowManager.class, new HostApplication.Windows());
        application.put(ActionManager.class, actions);
        application.put(VirtualFileManager.class, new HostFile.Manager());
        application.put(FileTypeManager.class, new HostApplication.FileTypes());
        application.put(CommandProcessor.class, new HostApplication.Commands());
        application.install();
        NodeList classes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(getClass().getResourceAsStream("/META-INF/plugin.xml")).getElementsByTagName("implementation-class");
        for (int i = 0; i < classes.getLength(); i++) {
            ApplicationComponent component = (ApplicationComponent) Class.forName(classes.item(i).getTextContent().trim())
                    .getDeclaredConstructor().newInstance();
            component.initComponent();
        }
    }

    /**
     * The IDE's home, as its launcher names it to the IDE (idea.home.path): a folder made for this
     * run, with the bin/idea.properties that marks an IDE's home.
     */
    private static void makeHome() throws Exception {
        File home = Files.createTempDirectory("idea").toFile();
        new File(home, "bin").mkdir();
        Files.write(new File(home, "bin/idea.properties").toPath(), new byte[0]);
        System.setProperty("idea.home.path", home.getPath());
    }

    /**
     * Opens the folder as a project; the plug-in hears of it. The user's remembered answer to where
     * a project's model file goes is the default (vpproject/NAME.vpp in the folder), so the
     * plug-in asks no question.
     */
    public Project open(File folder) {
        app.settings2.OptionsRegistry.getInstance().getGeneralOptions().setLocationDecision((byte) 1);
        HostProject project = new HostProject(folder);
        projects.open(project);
        return project.asProject();
    }

    /** Selects the files in the project view, as a click on them does; the actions read them from their event. */
    public void select(File... files) {
        selected = new VirtualFile[files.length];
        for (int i = 0; i < files.length; i++) {
            selected[i] = HostFile.of(files[i]);
        }
    }

    /** Saves the text as the file's content, as the IDE saves an edited document. */
    public void save(File file, String text) throws Exception {
        HostFile.save(file, text);
    }

    /** Closes the project as the IDE does. */
    public void close(Project project) {
        projects.close(project);
    }

    /**
     * Runs the first action of that class in the IDE's groups and the groups they hold (not the
     * groups that make their items as a menu shows), as a click on it does: its
     * presentation is updated, and it runs where enabled. Gives its text, or null where no group
     * holds it or it is disabled.
     */
    public String run(String actionClass, final Project project) {
        for (String id : new String[] { "MainMenu", "FileMenu", "EditMenu", "ViewMenu", "ToolsMenu", "HelpMenu", "MainToolBar",
                "ProjectViewPopupMenu", "EditorPopupMenu" }) {
            AnAction action = find((ActionGroup) actions.getAction(id), actionClass);
            if (action != null) {
                DataContext context = new DataContext() {
                    public Object getData(String key) {
                        return "project".equals(key) ? project : "virtualFileArray".equals(key) ? selected : null;
                    }
                };
                AnActionEvent event = new AnActionEvent(null, context, id, new Presentation(), ActionManager.getInstance(), 0);
                action.update(event);
                if (!event.getPresentation().isEnabled()) {
                    return null;
                }
                action.actionPerformed(event);
                return event.getPresentation().getText();
            }
        }
        return null;
    }

    private AnAction find(ActionGroup group, String actionClass) {
        for (AnAction each : group.getChildren(null)) {
            if (each.getClass().getName().equals(actionClass)) {
                return each;
            }
            if (each instanceof DefaultActionGroup) {
                AnAction inner = find((ActionGroup) each, actionClass);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
