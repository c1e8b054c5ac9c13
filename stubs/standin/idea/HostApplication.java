/*
 * Stand-in for the IntelliJ IDEA host's application (not served; only its openapi 7.0.3 is): the
 * members of Application that the plug-in calls. It holds the application's components (also as
 * the services ServiceManager reads, such as the command processor) and runs read and write
 * actions and commands at once on the calling thread; install() makes it the application that
 * ApplicationManager gives. Its window manager gives the IDE's frame; its file type manager the
 * standard file types, each of a language of its name; its action manager holds the IDE's menu
 * and toolbar groups by id, which the plug-in adds its actions to.
 */
package standin.idea;

import java.awt.Window;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JFrame;

import com.intellij.lang.Language;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;

import org.picocontainer.PicoContainer;

public class HostApplication {

    private final Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();

    /** Makes this the IDE's application; its components are added with put. */
    public void install() {
        new ApplicationManager() {
            {
                ourApplication = HostAdapter.as(Application.class, HostApplication.this);
            }
        };
    }

    public <T> void put(Class<T> type, Object component) {
        components.put(type, HostAdapter.as(type, component));
    }

    public Object getComponent(Class type) {
        return components.get(type);
    }

    /** Its services, as ServiceManager reads them: each component by the name of its class. */
    public PicoContainer getPicoContainer() {
        return HostAdapter.as(PicoContainer.class, new Services(components));
    }

    /** Components by the name of their class, as a pico container gives them. */
    public static class Services {
        private final Map<Class<?>, Object> components;

        Services(Map<Class<?>, Object> components) {
            this.components = components;
        }

        public Object getComponentInstance(Object name) {
            for (Map.Entry<Class<?>, Object> each : components.entrySet()) {
                if (each.getKey().getName().equals(name)) {
                    return each.getValue();
                }
            }
            return null;
        }
    }

    /** The command processor: a command runs at once, on the calling thread. */
    public static class Commands {
        public void executeCommand(Runnable command, String name, Object groupId) {
            command.run();
        }

        public void executeCommand(Project project, Runnable command, String name, Object groupId) {
            command.run();
        }
    }

    public void runReadAction(Runnable action) {
        action.run();
    }

    public Object runReadAction(Computable computation) {
        return computation.compute();
    }

    /** A write action, as a read action: at once, on the calling thread. */
    public Object runWriteAction(Computable computation) {
        return computation.compute();
    }

    public String toString() {
        return "IDE application";
    }

    /** The window manager: the IDE's frame is the parent of every project's windows. */
    public static class Windows {
        private final JFrame frame = new JFrame("IDE");

        public Window suggestParentWindow(Project project) {
            return frame;
        }

        public String toString() {
            return "window manager";
        }
    }

    /** The file type manager: each standard file type by name, of a language of that name. */
    public static class FileTypes {
        private final Map<String, Object> types = new HashMap<String, Object>();

        public LanguageFileType getLanguageStdFileType(String name) {
            LanguageFileType type = (LanguageFileType) types.get(name);
            if (type == null) {
                Language language = HostAdapter.as(Language.class, new Object(), new Class[] { String.class }, name);
                type = HostAdapter.as(LanguageFileType.class, new StdType(name), new Class[] { Language.class }, language);
                types.put(name, type);
            }
            return type;
        }

        public FileType getStdFileType(String name) {
            FileType type = (FileType) types.get(name);
            if (type == null) {
                type = HostAdapter.as(FileType.class, new StdType(name));
                types.put(name, type);
            }
            return type;
        }
    }

    /** A standard file type, by its name. */
    public static class StdType {
        private final String name;

        StdType(String name) {
            this.name = name;
        }

        public String toString() {
            return name;
        }
    }

    /** The action manager: the IDE's menu and toolbar groups by their ids. */
    public static class Actions {
        private final Map<String, AnAction> actions = new LinkedHashMap<String, AnAction>();

        public Actions(String... groupIds) {
            for (String id : groupIds) {
                actions.put(id, new DefaultActionGroup(id, false));
            }
        }

        public AnAction getAction(String id) {
            return actions.get(id);
        }

        public String toString() {
            return "action manager";
        }
    }
}
