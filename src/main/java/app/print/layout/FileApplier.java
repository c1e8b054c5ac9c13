package app.print.layout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.dad.FontChooser;
import app.dialog.DialogWindow;
import app.treeui.ExcelDialogs;

/**
 * Lets the user choose the font of the header or footer field that had the focus last.
 */
class FileApplier implements ActionListener {

    final ColorChecks owner;

    FileApplier(ColorChecks owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ItemProvider item = owner.focusedItem;
        if (item == null)
            return;
        FontChooser chooser = new FontChooser();
        chooser.setSelectedFont(item.getFont());
        if (ExcelDialogs.showDialog(owner, chooser) == DialogWindow.OK)
            item.setFont(chooser.getSelectedFont());
    }
}
