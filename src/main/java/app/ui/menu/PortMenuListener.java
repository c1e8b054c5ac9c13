/*
 * Builds the port submenu on its first selection. It collects the classifier's ports that no
 * ElementPresentation on the diagram refers to, sorts them by nickname and adds a PortMenuItem for
 * each. When there is more than one such port, it also adds a separator and a "Show All Ports"
 * item. All port items share one PortItemListener, and the show-all item receives the same list of
 * ports.
 */
package app.ui.menu;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.shape.ElementPresentation;
import app.diagram.DiagramElement;
import app.altalix.Icons;

class PortMenuListener implements MenuListener
{
    final AbstractPortMenu builder;

    PortMenuListener(AbstractPortMenu portMenu)
    {
        builder = portMenu;
    }

    public void menuCanceled(MenuEvent e) { }
    public void menuDeselected(MenuEvent e) { }

    public void menuSelected(MenuEvent e)
    {
        JMenu showPortsMnu = (JMenu) e.getSource();
        // Detaching itself means the items are built once, from the diagram state at first
        // opening; later openings reuse them.
        showPortsMnu.removeMenuListener(this);
        DiagramElement diagram = builder.getDiagram();
        ModelElement3 classifier = diagram.getModelElement();
        ArrayList ports =
                new ArrayList(classifier.childrenCount("Port"));
        // Collect the ports that are not shown yet
        Iterator portIter = classifier.childIterator("Port");
        while (portIter.hasNext())
        {
            Object port = portIter.next();
            boolean exists = false;
            // A fresh shape iterator is fetched for each port, so the check scans all shapes once
            // per port. When the iterator is null, the port is treated as unshown.
            Iterator iter = diagram.shapeIterator();
            if (iter != null)
            {
                while (!exists && iter.hasNext())
                {
                    Object e2 = iter.next();
                    if (e2 instanceof ElementPresentation)
                    {
                        exists = (port == ((ElementPresentation) e2).getModelElement());
                    }
                }
            }
            if (!exists) { ports.add(port); }
        }
        int menuC = ports.size();
        if (menuC > 1)
        {
            Collections.sort(ports, new NicknameComparator(this));
        }
        ActionListener actionListener = new PortItemListener(this);
        Iterator portIter2 = ports.iterator();
        while (portIter2.hasNext())
        {
            Object port = portIter2.next();
            PortMenuItem portMenuItem =
                    new PortMenuItem(builder, actionListener,
                        (ModelElement3) port);
            showPortsMnu.add(portMenuItem);
        }
        // Show All appears only for two or more ports, because with one port the single item
        // already covers it. With 3 unshown ports, the menu holds 3 items, a separator and Show
        // All.
        if (menuC > 1)
        {
            showPortsMnu.addSeparator();

            JMenuItem showAllPortsMenuItem = new JMenuItem(
                LanguageManager.getInstance().translate("Show All Ports"),
                Icons.SHOW);
            showPortsMnu.add(showAllPortsMenuItem);
            showAllPortsMenuItem
                .addActionListener(new ShowAllPortsListener(builder, ports));
        }
    }
}
