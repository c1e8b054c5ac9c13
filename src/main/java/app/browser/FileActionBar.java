/*
 * Builds a one-row toolbar of icon buttons and routes each click to an abstract hook that a
 * subclass implements. The constructor lays buttons out left to right in a GridBagLayout through
 * one shared constraints object whose gridx each step advances, so the call order sets the column
 * order. The New Folder and Refresh buttons exist only when FileOperations.isEnabled() holds. The
 * Show in Folder column takes all spare width, which pushes Refresh to the right edge.
 */
package app.browser;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JComponent;

import app.dependents.ToolButton;
import app.i18n.Translator;
import app.sync2.FileOperations;
import app2.actions.AddFileAction;
import app2.actions.NewFolderCommand;
import app2.actions.RefreshCommand;
import app.commands.ShowInFolderCommand;
import app.toolbar.ToolBarPanel;
import app.util.UiScale;

public abstract class FileActionBar extends ToolBarPanel {

    public FileActionBar(JComponent parent) {
        super(parent);

        setLayout(new GridBagLayout());

        // One constraints object serves every button; GridBagLayout stores a copy on each add, so
        // later changes affect only buttons added afterwards.
        GridBagConstraints constraints = createConstraints();
        addFileButton(constraints);
        addNewFolderButton(constraints);
        addShowInFolderButton(constraints);
        addRefreshButton(constraints);
    }

    private static GridBagConstraints createConstraints() {
        GridBagConstraints constraints = new GridBagConstraints();

        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.LINE_START;
        constraints.weightx = 0;
        constraints.weighty = 0;

        // One unit of top inset before scaling; the right inset set later for Refresh lands only
        // on that button because of the copy taken on each add.
        constraints.insets = new Insets(1, 0, 0, 0);

        // Passed through the UiScale singleton so the fixed insets follow the UI scale.
        return scaleConstraints(constraints);
    }

    private static GridBagConstraints scaleConstraints(GridBagConstraints constraints) {
        return UiScale.getInstance().scale(constraints);
    }

    private void addFileButton(GridBagConstraints constraints) {
        ToolButton button = createButton(new AddFileAction(), addFileListener());
        button.setToolTipText(Translator.translate("Add File/Folder"));
        add(button, constraints);
    }

    private ActionListener addFileListener() {
        return new AddFileListener(this);
    }

    /**
     * Called by AddFileListener on each click of the first button.
     */
    protected abstract void onAddFile();

    private void addNewFolderButton(GridBagConstraints constraints) {
        // When file operations are off, gridx is not advanced, so Show in Folder lands in column 1
        // instead of 2.
        if (isNewFolderEnabled()) {
            constraints.gridx++;
            ToolButton button = createButton(new NewFolderCommand(), newFolderListener());
            button.setToolTipText(Translator.translate("New Folder"));
            add(button, constraints);
        }
    }

    private static boolean isNewFolderEnabled() {
        return FileOperations.isEnabled();
    }

    private ActionListener newFolderListener() {
        return new NewFolderListener(this);
    }

    protected abstract void onNewFolder();

    private void addShowInFolderButton(GridBagConstraints constraints) {
        constraints.gridx++;
        // Only this column has weight 1, so it gets all extra width; with the LINE_START anchor
        // the button stays left and the free space lies after it.
        constraints.weightx = 1;
        ToolButton button = createButton(new ShowInFolderCommand(), showInFolderListener());
        button.setToolTipText(Translator.translate("Show in Folder"));
        add(button, constraints);
    }

    private ActionListener showInFolderListener() {
        return new ShowInFolderListener(this);
    }

    protected abstract void onShowInFolder();

    /**
     * Converts a design-size pixel value with the UiScale singleton.
     */
    static int scaleValue(int i) {
        return UiScale.getInstance().scale(i);
    }

    private void addRefreshButton(GridBagConstraints constraints) {
        // Uses the same check as New Folder, so the two buttons are shown or hidden together.
        if (isNewFolderEnabled()) {
            constraints.gridx++;
            // Weight goes back to 0 so this column takes no extra width; the scaled right inset of
            // 4 keeps the button off the panel edge.
            constraints.weightx = 0;
            constraints.insets.right = scaleValue(4);
            ToolButton button = createButton(new RefreshCommand(), refreshListener());
            button.setToolTipText(Translator.translate("Refresh"));
            add(button, constraints);
        }
    }

    private ActionListener refreshListener() {
        return new RefreshListener(this);
    }

    protected abstract void onRefresh();

    /** A tool button showing the icon, which runs the listener. */
    private static ToolButton createButton(Icon icon, ActionListener listener) {
        ToolButton button = new ToolButton(icon);
        button.addActionListener(listener);
        return button;
    }
}
