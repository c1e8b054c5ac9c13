/*
 * Adds a "Show Port" submenu to a diagram's popup, but only when the diagram's classifier has a
 * port that no ElementPresentation on the diagram refers to. Subclasses supply the diagram, the
 * menu factory and the parent component. addPortsMenu attaches a PortMenuListener that fills the
 * submenu the first time it is opened. The item listeners then call selectPorts to show the chosen
 * ports.
 */
package app.ui.menu;

import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JMenu;

import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.shape.ElementPresentation;
import app.diagram.DiagramElement;
import app.altalix.Icons;

public abstract class AbstractPortMenu
{
    protected abstract DiagramElement getDiagram();
    protected abstract JMenu createMenu(String actionCommand, String elementType, String name);
    protected abstract JComponent getMenuParent();

    /**
     * Called by PortItemListener with one port and by ShowAllPortsListener with all unshown ports;
     * the diagram shows them under a fixed command key.
     */
    final void selectPorts(ModelElement3[] ports)
    {
        getDiagram().showElements("2SwPts", ports);
    }

    public void addPortsMenu()
    {
        DiagramElement diagram = getDiagram();
        ModelElement3 classifier = diagram.getModelElement();
        // A classifier without ports gets no menu at all, which skips the shape scan below.
        if (classifier.childrenCount("Port") <= 0)
        {
            return;
        }
        // The menu is offered only if at least one port is not shown yet
        boolean enabled = false;
        Iterator portIter = classifier.childIterator("Port");
        while (! enabled && portIter.hasNext())
        {
            Object port = portIter.next();
            boolean exists = false;
            Iterator iter = diagram.shapeIterator();
            if (iter != null)
            {
                while (! exists && iter.hasNext())
                {
                    Object e = iter.next();
                    if (e instanceof ElementPresentation)
                    {
                        // Reference identity is used, so a port counts as shown only if a
                        // presentation holds that very model object.
                        exists = (port == ((ElementPresentation) e).getModelElement());
                    }
                }
            }
            if (! exists) { enabled = true; }
        }
        if (! enabled) { return; }

        JMenu showPortsMnu = createMenu("showPort", null,
            LanguageManager.getInstance().translate("Show Port"));
        getMenuParent().add(showPortsMnu);
        showPortsMnu.setIcon(Icons.SHOW);
        showPortsMnu.addMenuListener(new PortMenuListener(this));
    }
}
