/*
 * Shared base for the version-control login panels. It builds each panel's main and alternate
 * components on first request and caches them, so subclasses create their Swing widgets inside
 * createMainComponent, and later calls assume that has already happened. It keeps the owning
 * dialog and the settings object taken from it at construction, and subclass login methods write
 * into those settings on success. Helpers check that input is not empty and report errors in the
 * dialog's message area, enable or disable whole widget trees, wrap a text field in a file-browse
 * field, and give a set of components one common width.
 */
package app.zalrodor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import app.branch.DialogUtils;
import app.checkout.ConnectionSettings;
import app.checkout.LoginDialog;
import app.i18n.LanguageManager;
import app.util.PlatformInfo;

abstract class AbstractLoginPanel implements LoginPanel {

    protected final LoginDialog dialog;
    protected ConnectionSettings settings;

    public AbstractLoginPanel(LoginDialog dialog) {
        this.dialog = dialog;
        // The settings reference is read once here, and subclasses write login results into this
        // same object.
        settings = dialog.getSettings();
    }

    private Component mainComponent;
    public final Component getMainComponent() {
        // A null result from createMainComponent is not cached, so the factory would run again on
        // the next call.
        if (mainComponent == null) {
            mainComponent = createMainComponent();
        }

        return mainComponent;
    }

    protected abstract Component createMainComponent();

    private Component altComponent;
    public final Component getAltComponent() {
        // Panels that return null here get createAltComponent called again on every request,
        // because only a non-null result is kept.
        if (altComponent == null) {
            altComponent = createAltComponent();
        }

        return altComponent;
    }

    protected abstract Component createAltComponent();

    /**
     * Walks depth-first through JComponent children. Plain AWT children are toggled but not
     * descended into. A null root does nothing.
     */
    protected void setComponentTreeEnabled(JComponent component, boolean enabled) {
        if (component != null) {
            component.setEnabled(enabled);

            int count = component.getComponentCount();
            for (int i = 0; i < count; i++) {
                Component child = component.getComponent(i);
                if (child instanceof JComponent) {
                    setComponentTreeEnabled((JComponent) child, enabled);
                } else {
                    child.setEnabled(enabled);
                }
            }
        }
    }

    protected boolean validateNotEmpty(String value, String message) {
        // Input made only of whitespace counts as empty. The message key is translated before it
        // is shown.
        if (value == null || value.trim().equals("")) {
            showMessage(LanguageManager.getInstance().translate(message), Color.RED);
            return false;
        }

        return true;
    }

    protected JComponent createFileField(JTextField field, boolean allowDirectories) {
        FileFilter[] fileFilters = null;
        // A path filter is attached only on Windows. Elsewhere null is passed, so the browse field
        // gets no filter.
        if (PlatformInfo.isWindows()) {
            fileFilters = new FileFilter[]{new PathFileFilter(this)};
        }

        return DialogUtils.createFileBrowseField(dialog, field, allowDirectories, fileFilters);
    }

    protected void showMessage(final String msg, final Color color) {
        dialog.showMessage(msg, color);
    }

    /**
     * Merges the caller's array with the subclass's extra components, and either may be null.
     * Widths come from minimum sizes, not preferred ones: minimums of 80 and 120 give both
     * components a preferred width of 120, and each keeps its own preferred height.
     */
    public void alignWidths(JComponent[] components) {
        List<JComponent> list = new ArrayList<JComponent>();
        if (components != null) {
            list.addAll(Arrays.asList(components));
        }

        JComponent[] extra = getExtraComponents();
        if (extra != null) {
            list.addAll(Arrays.asList(extra));
        }        

        int maxWidth = 0;
        for (int i = list.size() - 1; i >= 0; i--) {
            JComponent c = list.get(i);
            int width = c.getMinimumSize().width;
            maxWidth = Math.max(maxWidth, width);
        }

        for (int i = list.size() - 1; i >= 0; i--) {
            JComponent c = list.get(i);
            c.setPreferredSize(new Dimension(maxWidth, c.getPreferredSize().height));
            // setSize applies the new width at once, before the layout next runs.
            c.setSize(c.getPreferredSize());
        }
    }

    protected abstract JComponent[] getExtraComponents();

    public boolean isOptional() {
        return false;
    }
}
