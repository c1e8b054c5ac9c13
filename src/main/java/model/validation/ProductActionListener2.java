package model.validation;

import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * Keeps the tab visibility of the model element specification (the tabs each model type shows),
 * as TabVisibilityConfig saves it: loads it, reloads it once an upgraded file has been read, and
 * holds the upgrade steps that bring a file saved by an older version up to date.
 */
public final class ProductActionListener2 {

    private static final ProductActionListener2 INSTANCE = new ProductActionListener2();

    private ProductActionListener2() {
    }

    public static ProductActionListener2 getInstance() {
        return INSTANCE;
    }

    /** Runs the task on the event thread once the current work is done. */
    public void schedule(Runnable task) {
        SwingUtilities.invokeLater(task);
    }

    /**
     * Reads the saved tab visibility again and saves it upgraded, in the current version, so that
     * the next load finds nothing to upgrade.
     */
    public void reload() {
        Map<String, String[]> types = TabVisibilityConfig.load();
        if (types != null) {
            TabVisibilityConfig.save(types);
        }
    }

    /**
     * The upgrade of a configuration saved before 2016-06-03. No file gives which tabs changed in
     * that version, so it converts nothing and leaves the types as read.
     */
    static void upgradeVersion20160603(Map<String, String[]> types) {
    }

    /**
     * The upgrade of a configuration saved before 2016-06-14. No file gives which tabs changed in
     * that version, so it converts nothing and leaves the types as read.
     */
    static void upgradeVersion20160614(Map<String, String[]> types) {
    }

    /**
     * The upgrade of a configuration saved before 2017-01-04. No file gives which tabs changed in
     * that version, so it converts nothing and leaves the types as read.
     */
    static void upgradeVersion20170104(Map<String, String[]> types) {
    }
}
