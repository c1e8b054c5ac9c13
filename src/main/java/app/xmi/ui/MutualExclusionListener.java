/*
 * Unticks the UML 2 option when the EA option is selected while both are on, so the two formats
 * are not left chosen together; FormatToggleListener handles the opposite direction.
 */
package app.xmi.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class MutualExclusionListener implements ItemListener
{
  MutualExclusionListener(ExportXmiDialog exportxmidialog)
  {
    m_dialog = exportxmidialog;
  }

  public void itemStateChanged(ItemEvent itemevent)
  {
    if(m_dialog.eaCheck.isSelected() && m_dialog.uml2Check.isSelected())
      m_dialog.uml2Check.setSelected(false);
  }

  final ExportXmiDialog m_dialog;
}
