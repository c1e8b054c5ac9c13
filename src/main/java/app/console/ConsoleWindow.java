package app.console;

import java.awt.Component;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

/**
 * The console window of the program: one tab a pane (the round-trip messages and the other
 * logs), each pane found by its key. The window is built when it is first shown; closing it
 * hides it and keeps its panes.
 */
public class ConsoleWindow {

    private static ConsoleWindow instance;

    private final Map<String, Component> panes = new LinkedHashMap<String, Component>();
    private final JTabbedPane tabs = new JTabbedPane();
    private JFrame frame;

    private ConsoleWindow() {
    }

    public static synchronized ConsoleWindow getInstance() {
        if (instance == null) {
            instance = new ConsoleWindow();
        }
        return instance;
    }

    /** The pane added under the key, or null. */
    public Component getPane(String key) {
        return panes.get(key);
    }

    /** Adds the pane as a tab with the title; a pane already under the key is replaced. */
    public void addPane(String key, String title, Component pane) {
        Component old = panes.put(key, pane);
        if (old != null) {
            tabs.remove(old);
        }
        tabs.addTab(title, pane);
    }

    public void selectPane(Component pane) {
        if (tabs.indexOfComponent(pane) >= 0) {
            tabs.setSelectedComponent(pane);
        }
    }

    public void showWindow() {
        setVisible(true);
    }

    public void show() {
        setVisible(true);
    }

    public void display() {
        setVisible(true);
    }

    public boolean isVisible() {
        return frame != null && frame.isVisible();
    }

    public boolean isShowing() {
        return frame != null && frame.isShowing();
    }

    /** Shown, the window comes to the front; it is built when first shown. */
    public void setVisible(boolean visible) {
        if (frame == null) {
            if (!visible) {
                return;
            }
            frame = new JFrame("Console");
            frame.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
            frame.getContentPane().add(tabs);
            frame.setSize(600, 300);
        }
        frame.setVisible(visible);
        if (visible) {
            frame.toFront();
        }
    }
}
