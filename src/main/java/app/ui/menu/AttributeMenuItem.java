/*
 * A menu item for one attribute, labelled with its display name. Its icon comes from casting the
 * attribute to AssociationEnd3, so every attribute passed in must be of that type.
 */
package app.ui.menu;

import javax.swing.JMenuItem;

import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.model.NameUtil;

class AttributeMenuItem extends JMenuItem
{
    final AttributeMenuBuilder builder;
    private ModelElement3 attribute;

    final ModelElement3 getAttribute() { return attribute; }

    AttributeMenuItem(AttributeMenuBuilder builder,
        ModelElement3 attribute)
    {
        this.builder = builder;
        this.attribute = attribute;
        setText(NameUtil.getDisplayName(this.attribute, false));
        setIcon(NameUtil.getIcon((AssociationEnd3) this.attribute));
    }
}
