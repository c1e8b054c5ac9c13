/*
 * Click handler of ViewEditorMenu that opens the view editor for the menu's element, taking that
 * element to be a DBView.
 */
package app.menu5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app2.sql.ViewSqlGenerator;
import app.model.DBView;

class ViewEditorAction implements ActionListener
{
    final ViewEditorMenu menu;

    ViewEditorAction(ViewEditorMenu viewEditorMenu)
    {
        menu = viewEditorMenu;
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
        ViewSqlGenerator.openViewEditor((DBView) menu.element);
    }
}
