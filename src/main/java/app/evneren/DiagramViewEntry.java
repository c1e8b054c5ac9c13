/*
 * Holds one named view for DiagramPanel: its project, the displayed component and the toolbar, all
 * fixed at construction. A null toolbar is accepted but logged. getView looks through a scroll
 * pane to the component it shows.
 */
package app.evneren;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import app.project.Project2;
import app.util.Logger;

class DiagramViewEntry {

    private final String name;
    private final Project2 model;
    private final JComponent component;
    private final JComponent toolbar;
    final DiagramPanel owner;

    public DiagramViewEntry(final DiagramPanel owner, String name, Project2 model, JComponent component, JComponent toolbar) {
        this.owner = owner;
        this.name = name;
        this.component = component;
        this.model = model;
        this.toolbar = toolbar;
        // A missing toolbar is not rejected, and the flush writes the warning out at once.
        if (toolbar == null) {
            Logger.warn("atoolbar null ");
            Logger.flush();
        }
    }

    public JComponent getToolbar() {
        return this.toolbar;
    }

    public Project2 getModel() {
        return this.model;
    }

    /**
     * Returns the component itself, or the view inside it when it is a scroll pane.
     */
    public JComponent getView() {
        JComponent view = this.component;
        if (this.component instanceof JScrollPane) {
            // The viewport's view is cast to JComponent, and it is null when the viewport shows
            // nothing.
            view = (JComponent) ((JScrollPane) this.component).getViewport().getView();
        }

        return view;
    }

    public JComponent getComponent() {
        return this.component;
    }

    public String getName() {
        return this.name;
    }
}
