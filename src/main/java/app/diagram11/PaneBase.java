/*
 * Base panel for dockable panes: subclasses must bind a diagram and refresh themselves, and by
 * default a pane is not floatable and reports no ViewType.
 */
package app.diagram11;

import javax.swing.JPanel;

import app.dependents.ViewType;
import app.diagram.Diagram2;

public abstract class PaneBase extends JPanel
{
    public abstract void bind(Diagram2 p0);
    
    public abstract void refresh();
    
    public boolean isFloatable() {
        return false;
    }
	
	public ViewType getInfo() {
        return null;
    }
}
