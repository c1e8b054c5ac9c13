/*
 * Fills the attribute submenu the first time it is selected. It adds one item for each attribute
 * of the classifier that no AttributePresentation on the diagram refers to. The items are sorted
 * by label and all share one AttributePartActionListener.
 */
package app.ui.menu;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import app.model.ModelElement3;
import app.view.AttributePresentation;

class AttributePartMenuListener implements MenuListener
{
    final AttributeMenuBuilder builder;

    AttributePartMenuListener(AttributeMenuBuilder builder)
    {
        this.builder = builder;
    }

    public void menuCanceled(MenuEvent e) { }
    public void menuDeselected(MenuEvent e) { }

    public void menuSelected(MenuEvent e)
    {
        JMenu showAttribAsPartOrFeatureMenu = (JMenu) e.getSource();
        // Removing itself means the items are built only once, from the diagram state at first
        // opening.
        showAttribAsPartOrFeatureMenu.removeMenuListener(this);
        int attribPresentC = builder.diagram.shapeCount();
        ArrayList attribs =
            new ArrayList(attribPresentC);
        if (attribPresentC > 0)
        {
            Iterator iter = builder.diagram.shapeIterator();
            while (iter.hasNext())
            {
                Object e2 = iter.next();
                if (e2 instanceof AttributePresentation)
                {
                    attribs.add(((AttributePresentation) e2).getModelElement());
                }
            }
        }

        ModelElement3 classifier =
            builder.diagram.getModelElement();
        // The slot count is the number of attributes minus the number of collected presentations.
        // This matches the unshown attributes only when each presentation refers to a distinct
        // attribute of this classifier. Example: 5 attributes with 2 shown gives 3 slots, filled
        // in order by the loop below.
        int menuC =
            classifier.childrenCount("Attribute") - attribs.size();
        AttributeMenuItem[] attribMIs = new AttributeMenuItem[menuC];
        int i = 0;
        Iterator attribIter = classifier.childIterator("Attribute");
        while (attribIter.hasNext())
        {
            Object attrib = attribIter.next();
            if (! attribs.contains(attrib))
            {
                attribMIs[i++] = new AttributeMenuItem(builder,
                        (ModelElement3) attrib);
            }
        }
        // With zero or one item there is nothing to sort; otherwise MenuItemTextComparator orders
        // the items by label, ignoring case.
        if (menuC > 1)
        {
            Arrays.sort(attribMIs, new MenuItemTextComparator(this));
        }
        // One listener instance serves every item; it finds the clicked item from the event
        // source.
        ActionListener actionListener = new AttributePartActionListener(this);
        for (i = 0; i < menuC; i++)
        {
            AttributeMenuItem attribMI = attribMIs[i];
            attribMI.addActionListener(actionListener);
            showAttribAsPartOrFeatureMenu.add(attribMI);
        }
    }
}
