/*
 * Fills the composite list with the "Attribute" children of the notification's element that are
 * AssociationEnd3 instances. Each one is shown with its formatted name and its element icon, while
 * loading and list updates come from CompositeListPanel.
 */
package app.notification;

import app.i18n.LanguageManager;
import app.project.IconProvider;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.tree.TreeItem;

/**
 * Lists the attributes of the notification's model element.
 */
class AttributesPanel
    extends CompositeListPanel
{

    public AttributesPanel(NotificationPanel container)
    {
        super(container, LanguageManager.getInstance().translate("ATTRIBUTES"), "Attribute");
    }

    @Override
    protected TreeItem createItem(ModelElement3 element)
    {
        return new TreeItem(NameUtil.formatName(element, false),
            IconProvider.getInstance().getIconFor(element));
    }

    @Override
    protected boolean acceptsElement(Object childElement)
    {
        return childElement instanceof AssociationEnd3;
    }

}
