/*
 * Icon and text for one changed element, made by HistoryPanel.buildRows for each path and drawn
 * one per line by ElementsCellRenderer.
 */
package teamwork.ui;

import javax.swing.Icon;

class ElementLabel {
  private Icon icon;
  private String text;
  final HistoryPanel owner;


  ElementLabel(HistoryPanel historyPanel) {
    this.owner = historyPanel;
  }

  public Icon getIcon() {
    return this.icon;
  }

  public void setIcon(Icon icon) {
    this.icon = icon;
  }

  public String getText() {
    return this.text;
  }

  public void setText(String text) {
    this.text = text;
  }
}
