/*
 * Plain JComponent that PythonSettingsPanel uses to hold the indentation field beside its Tab
 * button.
 */
package app.jalvano;

import javax.swing.JComponent;

class IndentationPanel extends JComponent
{

  IndentationPanel(PythonSettingsPanel pythonsettingspanel)
  {
    super();
    owner = pythonsettingspanel;
  }

  private static final long serialVersionUID = -1615245986630524432L;
  final PythonSettingsPanel owner;
}
