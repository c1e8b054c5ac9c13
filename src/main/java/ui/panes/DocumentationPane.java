/*
 * Dockable pane titled "Description" that holds a plain text area. The text area itself is the
 * header; getComponent puts it in a scroll pane inside a border-laid-out panel and returns that
 * panel.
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

class DocumentationPane implements Pane{
  JTextArea textArea;
  JPanel panel;
  final PaneProvider factory;
  DocumentationPane(PaneProvider factory) {
    this.factory = factory;
    textArea = new JTextArea();
    panel = new JPanel();
  }
  public JComponent getHeader() {
    return textArea;
  }
  public ImageIcon getIcon() {
    return IconLoader.load("icons/toolbar/Documentation.png");
  }
  public String getTitle() {
    return "Description";
  }
  /**
   * The layout and the scroll pane are attached only here, so the panel is empty before the first
   * call.
   */
  public JComponent getComponent() {
    panel.setLayout(new BorderLayout());
    panel.add(new JScrollPane(textArea));
    return panel;
  }
  public String getName() {
    return "Description";
  }
  public String getId() {
    return "Documentation";
  }
  public char getDockSide() {
    return 'U';
  }
}
