package ui.panes;

import app.about.AboutPanel;
import ui.model.ToolItem2;

/**
 * Help, About (id "g4"): opens the About dialog over the main window.
 */
class AboutItem extends ToolItem2 {
  final PaneFactory factory;

  AboutItem(PaneFactory factory) {
    this.factory = factory;
  }

  public void activate() {
    AboutPanel.showAboutDialog(factory.getHost(), null);
  }

  public boolean isEnabled() {
    return true;
  }
}
