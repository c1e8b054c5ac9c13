/*
 * Checks the OK press. If the specific-element radio is on but getSelectedElement yields nothing,
 * an error box owned by the dialog's root window appears and the dialog stays open; otherwise the
 * dialog accepts and closes.
 */
package app.ui.menu;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.dialog.Dialogs;

//用于确定dialog里选择信息无效时, 给出提示
class OkListener implements ActionListener
{
    final ElementTreeDialog dialog;

    OkListener(ElementTreeDialog dialog)
    {
	this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent evt)
    {
        //选择特定项, 同时选中项无效
	if(this.dialog.selectedRadio.isSelected() && (dialog.getSelectedElement() == null))
	{
	    // Must pick an ME
	    Component $root = SwingUtilities.getRoot(dialog);
	    Dialogs.showMessage($root,dialog.getErrorMessage(),LanguageManager.getInstance().translate("Error"),JOptionPane.ERROR_MESSAGE);
	}
	else
	{
	    this.dialog.accept();
	}
    }
}
