package app.actions;

import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.pushingpixels.flamingo.api.common.popup.JCommandPopupMenu;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;

import app.model.EditState;
import app.project.ProjectState;

/**
 * The workbench's router of named commands, and the values its tool bars and ribbon follow. A pane
 * registers the handler of a command while it can run it (null removes it); route, invoke and
 * dispatch hand the command to that handler, getConfig and showMenu hand it with what the handler
 * is to fill and answer its result. Values are kept by key. Each change of a value, a handler or the
 * mode is told to the listeners of that key (the property name of the event is the key; the mode's
 * key is "mode").
 */
public class ActionRouter {

    /** Mode: the active panel takes commands. */
    public static final int DEFAULT = 0;
    /** Mode: no panel is active. */
    public static final int IDLE = 1;
    /** The tab of a band that was not tagged with one. */
    public static final int DEFAULT_TAB_ID = 0;
    /** The id and group of the user story references panel. */
    public static final String PANEL_ID = "references";
    public static final String PANEL_GROUP = "userStory";

    private static final ActionRouter instance = new ActionRouter();

    private final Map<String, CommandListener> handlers = new HashMap<String, CommandListener>();
    private final Map<String, Object> values = new HashMap<String, Object>();
    private final Set<String> keys = new LinkedHashSet<String>();
    private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);
    private int mode = IDLE;
    private int running;

    public static ActionRouter getInstance() {
        return instance;
    }

    public synchronized void register(String command, CommandListener handler) {
        CommandListener old = handler == null ? handlers.remove(command) : handlers.put(command, handler);
        if (old != handler)
            listeners.firePropertyChange(command, old != null, handler != null);
    }

    public void setHandler(String command, CommandListener handler) {
        register(command, handler);
    }

    /** Hands the command with the argument to its handler; null where none is registered. */
    private Object handle(String command, Object argument) {
        CommandListener handler;
        synchronized (this) {
            handler = handlers.get(command);
        }
        if (handler == null)
            return null;
        running++;
        try {
            return handler.handle(command, argument);
        } finally {
            running--;
        }
    }

    public void route(String command) {
        handle(command, null);
    }

    public void invoke(String command) {
        handle(command, null);
    }

    public void dispatch(String command) {
        handle(command, null);
    }

    /** The configuration, such as a popup menu's, that the command's handler answers. */
    public Object getConfig(String command) {
        return handle(command, null);
    }

    /** Lets the command's handler fill a menu about to open. */
    public void showMenu(String command, JCommandPopupMenu menu) {
        handle(command, menu);
    }

    /** Whether a routed command is running. */
    public boolean isBusy() {
        return running > 0;
    }

    public void setMode(int mode) {
        int old = this.mode;
        this.mode = mode;
        listeners.firePropertyChange("mode", old, mode);
    }

    public int getMode() {
        return mode;
    }

    public synchronized boolean hasOption(String key) {
        return values.containsKey(key);
    }

    public synchronized boolean getOption(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    public void setOption(String key, boolean value) {
        Object old;
        synchronized (this) {
            old = values.put(key, Boolean.valueOf(value));
        }
        listeners.firePropertyChange(key, old, Boolean.valueOf(value));
    }

    public synchronized Object getValue(String key) {
        return values.get(key);
    }

    /** Whether the command has a handler, or the option of that key is on. */
    public synchronized boolean getFlag(String key) {
        return handlers.containsKey(key) || getOption(key);
    }

    /** Keys whose buttons follow the read-only state of the project. */
    public synchronized void registerKey(String key) {
        keys.add(key);
    }

    /** Whether the command may be offered: it has a handler, or its option is on. */
    public boolean hasPermission(String key) {
        return getFlag(key);
    }

    /** Whether the open project may only be looked at. */
    public boolean isViewOnly() {
        return EditState.isReadOnly();
    }

    public boolean isClosing() {
        return getOption("closing");
    }

    public boolean isBookmarkHidden() {
        return getOption("bookmarkHidden");
    }

    public void addListener(String key, PropertyChangeListener listener) {
        listeners.addPropertyChangeListener(key, listener);
    }

    public Window getActiveWindow() {
        return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
    }

    /** The position of the ribbon's selected tab, or DEFAULT_TAB_ID where none is selected. */
    public int getTabIdFor(JRibbon ribbon) {
        for (int i = 0; i < ribbon.getTaskCount(); i++)
            if (ribbon.getTask(i) == ribbon.getSelectedTask())
                return i;
        return DEFAULT_TAB_ID;
    }

    /** The state of the open project that ribbon bands are shown for, kept under "version". */
    public ProjectState getCurrentVersion() {
        Object version = getValue("version");
        return version instanceof ProjectState ? (ProjectState) version : null;
    }
}
