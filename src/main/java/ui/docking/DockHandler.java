/*
 * Contract for docking handlers: place a component in a named area, open a diagram view as an
 * editor window that reports back through a callback, and show an existing window.
 */
package ui.docking;

import java.awt.Image;

import javax.swing.JComponent;

import org.openide.windows.TopComponent;

import app.menu3.EditorManager;
import app.view.DiagramView;

public abstract class DockHandler extends ReflectionHelper {

    public abstract TopComponent dockComponent(JComponent component, 
        String title, String id, Image icon, String area, EditorManager store);
    
    public abstract void dockToEditor(DiagramView node, String id, String title,
        Image icon, EditorManager store, DockCallback callback);

    /** Display the component in Window system. */
    public abstract void showComponent(TopComponent tc);

}
