/*
 * Keeps the export dialog's data type combo box enabled only while its data type check box is
 * selected, checking again on every item state change.
 */
package app.xmi.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DependentEnableListener implements ItemListener
{
  DependentEnableListener(ExportXmiDialog exportxmidialog)
  {
    m_dialog = exportxmidialog;
  }

  public void itemStateChanged(ItemEvent itemevent)
  {
    m_dialog.dataTypeCombo.setEnabled(m_dialog.dataTypeCheck.isSelected());
  }

  final ExportXmiDialog m_dialog;
}
