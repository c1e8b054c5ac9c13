/*
 * A Runnable that focusEditor's invokeLater runs on the event thread to move keyboard focus to the
 * owning editor's color button.
 */
package app.classifier.ui;

class FocusRequest implements Runnable {
  final ColorPropertyEditor owner;

  FocusRequest(ColorPropertyEditor editor) {
    this.owner = editor;
  }

  public void run()   {
    this.owner.colorChooser.requestFocus();
  }
}
