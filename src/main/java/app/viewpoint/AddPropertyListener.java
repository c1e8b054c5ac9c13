/*
 * Handles the add button of a property list panel by popping up a menu of four property types;
 * each item's listener calls addProperty with a type code (0 plain, 1 rich, 2 date, 3 time).
 * addProperty prompts for a name, then adds a new property of that type to both the panel's list
 * model and its viewpoint.
 */
package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.i18n.Translator;
import app.model.Property2;

class AddPropertyListener implements ActionListener
{
    final PropertyListPanel owner;

    AddPropertyListener(PropertyListPanel owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        // menu for choosing the type of the new property
        JPopupMenu menu = new JPopupMenu();
        
        JMenuItem plain = new JMenuItem(Translator.translate("Plain Text"));
        plain.addActionListener(new PlainTextListener (this));
        menu.add(plain);
        
        JMenuItem rich = new JMenuItem(Translator.translate("Rich Text"));
        rich.addActionListener(new RichTextListener (this));
        menu.add(rich);
        
        JMenuItem date = new JMenuItem(Translator.translate("Date"));
        date.addActionListener(new DateListener (this));
        menu.add(date);
        
        JMenuItem time = new JMenuItem(Translator.translate("Time"));
        time.addActionListener(new TimeListener (this));
        menu.add(time);
        
        // The offsets align the menu's right edge with the button's right edge and its bottom with
        // the button's top, so it opens upward; a 100-wide button and a 140x80 menu give x = -40,
        // y = -80.
        int x = owner.addButton.getWidth() - menu.getPreferredSize().width;
        int y = 0 - menu.getPreferredSize().height;
        menu.show(owner.addButton, x, y);
    }
    
    final void addProperty(int type)
    {
        // prompt for name and check against duplicates
        String name = owner.promptPropertyName(null);
        // A null name means the prompt was cancelled, so no property is created.
        if(name == null)
            return;

        // add the property
        Property2 property = new Property2(null);
        property.setType(type);
        property.setName(name);
        owner.propertyModel.addElement(new PropertyItem(property));
        owner.viewpoint.addProperty(property);
        property.setViewpoint(owner.viewpoint);
    }
}
