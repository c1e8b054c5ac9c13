package app.demo4;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.widgets.TestWindow;

/**
 * Listener for the demo frame button; opens a test window.
 */
class DemoButtonListener implements ActionListener {

  private final DemoFrame frame;

  DemoButtonListener(DemoFrame dialog) {
    this.frame = dialog;
  }

  public void actionPerformed(ActionEvent e) {
     // Each click opens a new window; the stored frame is not used here.
     new TestWindow();
  }

} // class DemoButtonListener
