/*
 * Action listener for the All button that checks every item in its CheckListPanel.
 */
package app.diagrameditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectAllListener implements ActionListener
{
    final CheckListPanel panel;

    SelectAllListener(CheckListPanel checkListPanel)
    {
        super();
        this.panel = checkListPanel;
    }

    public void actionPerformed(ActionEvent event)
    {
        this.panel.selectAll();
    }
}
