package app.ui.menu;

import java.awt.event.KeyEvent;

import app.view.DiagramNode;

/**
 * Gives the text a node chooser shows for a diagram node, and handles the keys typed in it.
 */
interface TextProvider
{
  String getText(DiagramNode node);

  void handleKey(KeyEvent e);
}
