/*
 * Select All button listener that ticks every selectable row through the owner's table model.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectAllListener
    implements ActionListener
{

    SelectAllListener(MassMigrationPanel massmigrationpanel)
    {
        owner = massmigrationpanel;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        owner.tableModel.selectAllEligible();
    }

    final MassMigrationPanel owner;
}
