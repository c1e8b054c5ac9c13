/*
 * Reacts to the UML 2 option being toggled in the export dialog. It shows or hides the UML-only
 * controls, resizes the dialog to fit them, clears the EA option when UML 2 is chosen, and swaps
 * the path extension between .uml and .xmi. m_expandedSize carries the dialog's size from before
 * it grew, so unticking can shrink it back.
 */
package app.xmi.ui;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FormatToggleListener implements ItemListener
{
  FormatToggleListener(ExportXmiDialog exportxmidialog)
  {
    m_dialog = exportxmidialog;
    m_expandedSize = null;
  }

  public void itemStateChanged(ItemEvent itemevent)
  {
    boolean umlSelected = m_dialog.uml2Check.isSelected();
    m_dialog.dataTypeCheck.setVisible(umlSelected);
    m_dialog.dataTypeCombo.setVisible(umlSelected);
    m_dialog.annotationCheck.setVisible(umlSelected);
    // Clearing the fixed preferred size and then setting it from the newly computed value makes
    // the panel's pinned size follow the controls just shown or hidden.
    if(m_dialog.mainPanel.isPreferredSizeSet())
    {
      m_dialog.mainPanel.setPreferredSize(null);
      m_dialog.mainPanel.setPreferredSize(m_dialog.mainPanel.getPreferredSize());
    }
    m_dialog.revalidate();
    if(umlSelected)
    {
      // The dialog is packed only when it is too short for the newly visible controls, and the
      // size before packing is kept so a later untick can return to it.
      if(m_dialog.getHeight() < m_dialog.getPreferredSize().height)
      {
        m_expandedSize = m_dialog.getSize();
        m_dialog.packDialog();
      } else
      {
        m_expandedSize = null;
      }
    } else
    if(m_expandedSize != null && m_dialog.getWidth() == m_expandedSize.getWidth() && m_dialog.getHeight() > m_dialog.getPreferredSize().height && m_expandedSize.height >= m_dialog.getPreferredSize().height)
    {
      m_dialog.setPreferredSize(m_expandedSize);
      m_dialog.packDialog();
      m_dialog.setPreferredSize(null);
    }
    // EA and UML 2 are kept exclusive; MutualExclusionListener covers the other direction.
    if(umlSelected && m_dialog.eaCheck.isSelected())
      m_dialog.eaCheck.setSelected(false);
    String path = m_dialog.getPathText();
    // An empty path is replaced by "untitled" with the extension of the chosen format.
    if(path == null || path.length() == 0)
    {
      String extension = umlSelected ? ".uml" : ".xmi";
      m_dialog.getPathCombo().setSelectedItem("untitled" + extension);
    } else
    {
      String newExtension;
      String oldExtension;
      if(umlSelected)
      {
        newExtension = ".uml";
        oldExtension = ".xmi";
      } else
      {
        newExtension = ".xmi";
        oldExtension = ".uml";
      }
      // The match ignores case. With UML 2 turned on, "model.XMI" becomes "model.uml", "model.uml"
      // is left alone, and "model" becomes "model.uml".
      if(path.toLowerCase().endsWith(oldExtension))
        m_dialog.getPathCombo().setSelectedItem(path.substring(0, path.length() - oldExtension.length()) + newExtension);
      else
      if(!path.toLowerCase().endsWith(newExtension))
        m_dialog.getPathCombo().setSelectedItem(path + newExtension);
    }
  }

  private Dimension m_expandedSize;
  final ExportXmiDialog m_dialog;
}
