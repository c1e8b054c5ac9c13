/*
 * Dockable message pane built on a plain text area. The header is the text area itself;
 * getComponent wraps it in a scroll pane inside a border-laid-out panel and returns that panel.
 */
package ui.panes;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import app.altalix.IconLoader;
import ui.model.Pane;

class MessagePane implements Pane{
  JTextArea textArea;
  JPanel panel;
  final PaneProvider factory;
  MessagePane(PaneProvider factory) {
    this.factory = factory;
    textArea = new JTextArea();
    panel = new JPanel();
  }
  public JComponent getHeader() {
    return textArea;
  }
  public ImageIcon getIcon() {
    return IconLoader.load("icons/JALTATOR/toolbar/MessagePane.png");
  }
  public String getTitle() {
    return "Message Pane";
  }
  /**
   * The panel is filled only here, not in the constructor, so it is empty before the first call.
   */
  public JComponent getComponent() {
    panel.setLayout(new BorderLayout());
    panel.add(new JScrollPane(textArea));
    return panel;
  }
  public String getName() {
    return "Message Pane";
  }
  public String getId() {
    return "MessagePane";
  }
  public char getDockSide() {
    return 'M';
  }
}
