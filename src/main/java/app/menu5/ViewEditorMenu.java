/*
 * Element popup menu for a database view that puts a "Show View Editor" item first when
 * ViewSqlGenerator allows editing this view, then adds the inherited items.
 */
package app.menu5;

import javax.swing.JMenuItem;

import app.i18n.LanguageManager;
import app.altalix.Icons;
import app.ui.menu2.ElementPopupMenu;
import app2.sql.ViewSqlGenerator;
import app.model.DBView;

public class ViewEditorMenu extends ElementPopupMenu
{
    @Override
    protected void addMenuItems()
    {
        // The element is cast to DBView, so the menu is meant for DBView elements.
        if (ViewSqlGenerator.canEditView((DBView) element))
        {
            JMenuItem item = new JMenuItem(LanguageManager.getInstance().translate("Show View Editor"), Icons.viewEditor);
            item.addActionListener(new app.menu5.ViewEditorAction(this));
            add(item);
        }
        super.addMenuItems();
    }
}
