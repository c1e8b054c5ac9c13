/*
 * Listener that WorkspaceModule registers on ExplorerEvents to show a named tool pane when asked.
 * It reacts only to the "1SwPnById" property and reads the new value as a pane id. Each known id
 * builds a fresh view action and runs it with a null event. An unknown id is only logged.
 */
package app.icon;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.util.Logger;
import v.view.DiagramNavigatorAction;
import v.view.ModelExplorerAction;
import v.view.ClassRepositoryAction;
import v.view.PropertyAction;
import v.view.DiagramOverviewAction;
import v.view.DocumentationAction;
import v.view.LogicalViewAction;
import v.view.StencilAction;
import v.view.OrmAction;
import v.view.MessagePaneAction;
import v.view.TeamworkFilesAction;

class PaneSwitchListener implements PropertyChangeListener {

    /**
     * Kept for reference; none of the branches below read it.
     */
    final WorkspaceModule owner;

    PaneSwitchListener(WorkspaceModule owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // All other property names are ignored with no logging.
        if ("1SwPnById".equals(evt.getPropertyName())) {
            try {
                // A new value that is not a String throws ClassCastException here, which the catch
                // below logs.
                String id = (String) evt.getNewValue();
                if ("EvneRenView".equals(id)) {
                    DiagramNavigatorAction action = new DiagramNavigatorAction();
                    // A null event is passed, so the action must not depend on event details; the
                    // same holds for every branch.
                    action.actionPerformed(null);
                } else if ("ModelTreeView".equals(id)) {
                    ModelExplorerAction action = new ModelExplorerAction();
                    action.actionPerformed(null);
                } else if ("ClassRepository".equals(id)) {
                    ClassRepositoryAction action = new ClassRepositoryAction();
                    action.actionPerformed(null);
                } else if ("Property".equals(id)) {
                    PropertyAction action = new PropertyAction();
                    action.actionPerformed(null);
                } else if ("Preview".equals(id)) {
                    DiagramOverviewAction action = new DiagramOverviewAction();
                    action.actionPerformed(null);
                } else if ("Documentation".equals(id)) {
                    DocumentationAction action = new DocumentationAction();
                    action.actionPerformed(null);
                } else if ("LogicalView".equals(id)) {
                    LogicalViewAction action = new LogicalViewAction();
                    action.actionPerformed(null);
                } else if ("StencilPane".equals(id)) {
                    StencilAction action = new StencilAction();
                    action.actionPerformed(null);
                } else if ("ORM".equals(id)){
                    OrmAction action = new OrmAction();
                    action.actionPerformed(null);
                } else if ("MessagePane".equals(id)){
                    MessagePaneAction action = new MessagePaneAction();
                    action.actionPerformed(null);
                } else if ("TeamworkFiles".equals(id)){
                    TeamworkFilesAction action = new TeamworkFilesAction();
                    action.actionPerformed(null);
                } else {
                    // No pane is opened for an unrecognised id.
                    Logger.logMessage("Unknown pane would be shown: " + id);
                }
            } catch (Exception ex) {
                // Failures inside an action are logged instead of reaching the event source.
                Logger.logException(ex);
            }
        }
    }

}
