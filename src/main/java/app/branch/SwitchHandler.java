/*
 * Contract for a switch flow: given a parent component, context and current item, return the item
 * to switch to or null.
 */
package app.branch;

import java.awt.Component;

import app.vcs.model.RemoteItem;
import teamwork.update.ProjectContext;

public interface SwitchHandler {
    RemoteItem performSwitch(Component component, ProjectContext repository, RemoteItem parent);
}
