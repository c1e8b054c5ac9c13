/*
 * Shows a notice that the EA export is experimental and covers Business Process Diagrams only,
 * each time the action it is attached to fires.
 */
package app.xmi.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;

class ExperimentalNoticeListener implements ActionListener
{
  ExperimentalNoticeListener(ExportXmiDialog exportxmidialog)
  {
    m_dialog = exportxmidialog;
  }

  public void actionPerformed(ActionEvent actionevent)
  {
    JLabel jlabel = new JLabel();
    jlabel.setText("<html><body>XMI for EA is an experimental feature, that focuses on Business Process Diagram only. <br>Other diagrams and model elements won't be included in the XMI file.<br>&nbsp</body></html>");
    // The message is parented to the root window of the component that fired the event.
    Dialogs.showComponentMessage(SwingUtilities.getRoot((Component)actionevent.getSource()), jlabel);
  }

  final ExportXmiDialog m_dialog;
}
