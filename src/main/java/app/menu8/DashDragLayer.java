/*
 * Drag layer that stretches the dialog's dash pane to fill it on every layout pass.
 */
package app.menu8;

class DashDragLayer extends DragLayer {

  DashDragLayer(DashMenuDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void doLayout() {
    super.doLayout();
    dialog.dashPane.setBounds(0, 0, getWidth(), getHeight());
  }

  final DashMenuDialog dialog;
}
