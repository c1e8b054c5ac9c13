/*
 * Base for cell values that apply a change once. A value is editable while its readOnly flag is
 * true and it is not done. done becomes true after a successful applyChange or a markDone call and
 * is never reset.
 */
package app.buy;

abstract class EditableValue {
  private final boolean readOnly;
  private String text;
  private boolean done = false;

  public EditableValue(boolean readOnly, String text) {
    this.readOnly = readOnly;
    this.text = text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public boolean isEditable() {
    return readOnly && !isDone();
  }

  public void tryApply() {
    if (isEditable()) {
      if (applyChange())
        done = true;
    }
  }

  public void markDone() {
    done = true;
  }

  public boolean isDone() {
    return done;
  }

  @Override
  public String toString() {
    return text;
  }

  protected abstract boolean applyChange();
}
