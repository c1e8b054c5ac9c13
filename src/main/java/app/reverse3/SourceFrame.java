/*
 * A frame whose layout setup puts one labelled button at the top of its content pane; errors
 * during setup are printed rather than thrown.
 */
package app.reverse3;

import javax.swing.JButton;
import javax.swing.JFrame;

public class SourceFrame extends JFrame
{
  JButton button = new JButton();

  public SourceFrame()
  {
    try
    {
      initLayout();
    } catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void initLayout() throws Exception
  {
    button.setText("jButton1");
    getContentPane().add(button, "North");
  }
}
