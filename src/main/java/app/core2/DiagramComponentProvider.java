/*
 * Supplies AWT components for diagram views: by default the active component held by AppContext's
 * DiagramManager, and for a given view that view's own component.
 */
package app.core2;

import java.awt.Component;

import app.view.DiagramView;

public class DiagramComponentProvider implements app.view.ComponentProvider {
    public Component getDefaultComponent() {
        return AppContext.getInstance().getCache().getActiveComponent();
    }

    public Component getComponentFor(DiagramView view) {
        return view.getComponent();
    }
}
