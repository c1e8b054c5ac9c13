package app.diagram5;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;

/**
 * This interface defines the observed behavior of an
 * editor, which is used to edit the values attached to
 * an EditorNode instance.
 */
public interface Editor
{
  /**
   * Action names shared by the editor components.
   */
  public static final String START_EDIT_ACTION = "startEdit";

  public static final String CONFIRM_EDIT_ACTION = "confirmEdit";
  
  public static final String CANCEL_EDIT_ACTION = "cancelEdit";

  /**
   * Shows the editor and immediately enables input.
   */
  public void showEditor(EditorNode value, int x, int y,
      JLayeredPane pane);

  /**
   * Relocates the input field.
   */
  public void relocate(int x, int y);

  /**
   * Sets the value of the currently edited node
   * according to the provided text.
   */
  public void commit();

  /**
   * Cancels the editing process. The value is not
   * changed but the editor removed.
   */
  public void cancel();

  /**
   * Adjusts the editor size to its content.
   */
  public void resize();

  /**
   * Returns the value being edit.
   * 
   * @return the value being edit.
   */
  public EditorNode getValue();

  /**
   * Returns the pane.
   * 
   * @return the pane.
   */
  public JLayeredPane getPane();

  /**
   * Returns the owner component.
   * 
   * @return the owner component.
   */
  public JComponent getOwnerComponent();

  /**
   * Returns the completion popup, or null if the editor
   * has none.
   * 
   * @return the completion popup.
   */
  public AutoCompletePopup getCompletionPopup();

  /**
   * Returns a boolean value indicating if a completion
   * popup is visible.
   * 
   * @return a boolean value indicating if a completion
   *         popup is visible.
   */
  public boolean isPopupVisible();

  /**
   * Returns the editor's component (its owner component).
   *
   * @return the editor's component.
   */
  public default JComponent getComponent()
  {
    return getOwnerComponent();
  }
}
