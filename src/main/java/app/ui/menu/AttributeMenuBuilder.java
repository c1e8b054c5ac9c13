/*
 * Adds a "Show Attribute as Part/Property" submenu to a diagram's popup when the classifier has at
 * least one attribute that no AttributePresentation on the diagram refers to. build stores the
 * diagram and host in fields before anything else. AttributePartMenuListener and
 * AttributePartActionListener later read these fields to fill the submenu and show the chosen
 * attribute, so build must run before the submenu is opened.
 */
package app.ui.menu;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JMenu;

import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.view.AttributePresentation;
import app.diagram.DiagramElement;
import app.altalix.Icons;

class AttributeMenuBuilder
{
    /**
     * Package-private so the submenu listeners can reach the diagram through their builder
     * reference.
     */
    DiagramElement diagram;
    private PopupMenuSupport host;

    void build(DiagramElement diagram, PopupMenuSupport host,
            JComponent menuParent)
    {
        this.diagram = diagram;
        this.host = host;
        ModelElement3 classifier = diagram.getModelElement();
        Iterator attribIter = classifier.childIterator("Attribute");
        if (attribIter == null || !attribIter.hasNext()) { return; }

        boolean enabled = false;
        // shapeCount only sizes the list; it counts every shape, not just attribute presentations.
        int attribPresentC = diagram.shapeCount();
        ArrayList attribs = new ArrayList(attribPresentC);
        if (attribPresentC > 0)
        {
            Iterator iter = diagram.shapeIterator();
            while (iter.hasNext())
            {
                Object e = iter.next();
                if (e instanceof AttributePresentation)
                {
                    attribs.add(((AttributePresentation) e).getModelElement());
                }
            }
        }
        // The menu is offered only if at least one attribute is not shown yet
        do
        {
            if (! attribs.contains(attribIter.next()))
            {
                enabled = true;
            }
        }
        while (! enabled && attribIter.hasNext());
        
        if (enabled)
        {
            JMenu showAsPartOrPropertyMenu =
                this.host.createMenu("showAttributeAsPartOrProperty", null,
                        LanguageManager.getInstance().translate(
                            "Show Attribute as Part/Property"));
            showAsPartOrPropertyMenu.setIcon(Icons.SHOW);
            menuParent.add(showAsPartOrPropertyMenu);
            showAsPartOrPropertyMenu
                .addMenuListener(new AttributePartMenuListener(this));
        }
    }
}
