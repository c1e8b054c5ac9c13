/*
 * Display contract for status text in a chosen color, per-row ProjectStatus updates, added items,
 * and the panel that hosts them.
 */
package app.solsatia;

import java.awt.Color;
import java.awt.Component;

import app.checkout.ProjectStatus;

public interface StatusView {

    void clearStatus();

    void showStatus(String message, Color color);

    void showStatusDetailed(String message, Color color, boolean animation, Component uiCloseComp);

    void setRowStatus(int index, ProjectStatus statusProvider);

    Component getPanel();

    void addItem(ProjectStatus item);

    boolean isShowing();

    void setParentComponent(Component parent);
}
