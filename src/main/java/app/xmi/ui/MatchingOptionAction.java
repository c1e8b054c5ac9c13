/*
 * Action bound to Enter in the import dialog's matching combo box; it runs the dialog's OK
 * handling, just as the OK button does.
 */
package app.xmi.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MatchingOptionAction extends AbstractAction
{
  MatchingOptionAction(XmiImportDialog xmiimportdialog)
  {
    m_dialog = xmiimportdialog;
  }

  public void actionPerformed(ActionEvent actionevent)
  {
    m_dialog.onOk();
  }

  final XmiImportDialog m_dialog;
}
