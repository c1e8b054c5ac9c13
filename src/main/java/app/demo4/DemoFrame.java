/*
 * Builds a frame with a toolbar holding a ToolBarWidget at the top and a "Click me" button at the
 * bottom, whose listener opens a test window. main tries the system look and feel, keeps the
 * default if that fails, then packs and shows the frame.
 */
package app.demo4;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JToolBar;
import javax.swing.UIManager;

import app.widgets.ToolBarWidget;

/**
 * Test frame for the toolbar widget.
 */
public class DemoFrame extends JFrame {

  public DemoFrame() {
    super();

    JToolBar lToolBar = new JToolBar();
    ToolBarWidget widget =
      new ToolBarWidget();
    lToolBar.add(widget);

    getContentPane().add(lToolBar, BorderLayout.NORTH);

    JButton lButton = new JButton("Click me");
    lButton.addActionListener(new DemoButtonListener(this));
    getContentPane().add(lButton, BorderLayout.SOUTH);
  }

  public static void main(String[] args) {
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch (Exception e) {
      // Keep the default look and feel.
    }
    JFrame frame = new DemoFrame();
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    // pack sizes the frame from its children's preferred sizes, so it must come after the
    // constructor has added them.
    frame.pack();
    frame.show();
  }

} // class DemoFrame
