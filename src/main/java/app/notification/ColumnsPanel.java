/*
 * Fills the composite list with the "DBColumn" children of the notification's element that are
 * Column instances. Each is labelled by the attribute facade's column name formatter and shown
 * with its element icon, while loading comes from CompositeListPanel.
 */
package app.notification;

import app.base.ModelFacade;
import app.i18n.LanguageManager;
import app.project.IconProvider;
import app.model.Column;
import app.model.ModelElement3;
import app.tree.TreeItem;

/**
 * Lists the columns of the notification's model element.
 */
class ColumnsPanel
    extends CompositeListPanel
{

    public ColumnsPanel(NotificationPanel container)
    {
        super(container, LanguageManager.getInstance().translate("COLUMNS"), "DBColumn");
    }

    @Override
    protected TreeItem createItem(ModelElement3 element)
    {
        return new TreeItem(ModelFacade.getInstance().getAttributeFacade().formatColumnName(element, (short)-1, 
            true, true, true, true), IconProvider.getInstance().getIconFor(element));
    }

    @Override
    protected boolean acceptsElement(Object childElement)
    {
        return childElement instanceof Column;
    }

}
