package app.codesync3;

import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.viewers.ISelection;

import app.menu.contrib.ContributionDef;
import app.project.Project2;

/**
 * Designer Actions contributor
 */
public interface ActionContributor {
    /**
     * Adds this contributor's toolbar entries to the cool bar.
     */
    public void contributeToCoolBar(ICoolBarManager coolBar);

    public void contributeToMenu(IMenuManager menuBar);

    public void contributeToStatusLine(IStatusLineManager statusLineManager);

    public void contributeToToolBar(IToolBarManager toolBar);

    /**
     * Called when the project model changes, so dependent actions can refresh their state.
     */
    public void onModelChanged(Project2 model);

    /**
     * Updates every action that asked for general updates.
     */
    public void updateAll();

    /**
     * Pass the current selection
     */
    public void onSelectionChanged(ISelection currentSelection);

    /**
     * Recomputes enablement for actions that track it.
     */
    public void updateEnabled();

    /**
     * Returns null when no action has the given id.
     */
    public ContributionDef findAction(String id);

    /** A diagram was attached to or detached from an editor: every action follows. */
    public default void updateActions() {
        updateAll();
    }

    /** A diagram changed: the actions that follow its modified state update. */
    public default void refreshActions() {
        updateEnabled();
    }

    public default void update(boolean all) {
        if (all) {
            updateAll();
        } else {
            updateEnabled();
        }
    }
}
