/*
 * Action listener for the None button that unchecks every item in its CheckListPanel.
 */
package app.diagrameditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectNoneListener implements ActionListener
{
    final CheckListPanel panel;
    SelectNoneListener(CheckListPanel checkListPanel)
    {
        super();
        this.panel = checkListPanel;
    }

    public void actionPerformed(ActionEvent event)
    {

        this.panel.selectNone();
    }
}
