/*
 * Split pane that tells the panel to hide its divider before its right component, or all its
 * components, are removed.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JSplitPane;

class DetailSplitPane extends JSplitPane {
  final ProcedurePanel editor;

  DetailSplitPane(final ProcedurePanel ed, final int orientation) {
    super(orientation);
    this.editor = ed;
  }

  @Override
  public void remove(final Component comp) {
    if (comp == getRightComponent()) {
      this.editor.hideDivider();
    }
    super.remove(comp);
  }

  @Override
  public void remove(final int i) {
    // The check runs before super.remove, because after removal neither the index nor
    // getRightComponent refers to the removed component.
    if (getComponent(i) == getRightComponent()) {
      this.editor.hideDivider();
    }
    super.remove(i);
  }

  @Override
  public void removeAll() {
    this.editor.hideDivider();
    super.removeAll();
  }
}
