/*
 * Rejects a new visibility value for an operation when the operation, with that visibility, would
 * duplicate another operation in its Column2 parent. In that case it shows an error dialog to the
 * user.
 */
package app.ui.menu;

import java.awt.KeyboardFocusManager;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.dialog.Dialogs;
import app.model.Column2;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.Operation;
import app.model.ReturnTypeInfo;
import app.editor.ElementEditor;
import app.editor.OperationCheck;

public class OperationSignatureValidator implements ValueValidator
{
  public boolean validate(ModelElement3 me, Object newValue)
  {
    boolean b = true;
    // Any value that is not an Integer for an Operation passes unchecked, and so does an operation
    // whose parent is not a Column2.
    if (me instanceof Operation && newValue instanceof Integer)
    {
      ModelParent parent = me.getParent();
      if (parent instanceof Column2)
      {
        Operation operation = (Operation) me;

        OperationCheck operationCheck = new OperationCheck();
        operationCheck.parent = (Column2) parent;
        operationCheck.operation = operation;
        operationCheck.element = operation;
        operationCheck.name = operation.getNickname();
        // The new Integer is converted to a visibility before the duplicate check, so the check
        // tests the proposed signature rather than the current one.
        operationCheck.visibility = ElementEditor
          .toVisibility(((Integer) newValue).intValue());
        ReturnTypeInfo info = operation.getReturnTypeInfo();
        // Missing return type info counts as not abstract.
        if (info != null)
        {
          operationCheck.abstractFlag = info.isAbstract();
        }
        else
        {
          operationCheck.abstractFlag = false;
        }

        if (ElementEditor.hasDuplicate(operationCheck))
        {
          b = false;
          LanguageManager lang = LanguageManager
            .getInstance();
          // The error dialog is parented to the root of the active window, and the method returns
          // false after the dialog call.
          Dialogs
            .showMessage(SwingUtilities
            .getRoot(KeyboardFocusManager
            .getCurrentKeyboardFocusManager()
            .getActiveWindow()),
            lang.translate("Operation with the same signature already exists."),
            lang.translate("Error"),
            JOptionPane.ERROR_MESSAGE);
        }
      }
    }

    return b;
  }
}
