/*
 * Decides whether a proposed boolean value may be applied to an operation. It fills a
 * SignatureCheck from the operation, its Column2 parent and the value, then asks
 * ElementEditor.hasSameSignature. On a match it shows an error dialog and returns false; otherwise
 * the value is accepted.
 */
package app.ui.menu;

import java.awt.KeyboardFocusManager;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.editor.ElementEditor;
import app.editor.SignatureCheck;
import app.i18n.LanguageManager;
import app.model.Column2;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.Operation;
import app.model.ReturnTypeInfo;

class SignatureValidator
implements ValueValidator
{
    final DotNetOperationMenu owner;

    SignatureValidator(final DotNetOperationMenu menu)
    {
        super();

        this.owner = menu;
    }

    public boolean validate(final ModelElement3 inv, final Object arg)
    {
        // Any other input passes: a non-Operation, a non-Boolean argument or a parent that is not
        // a Column2 all return true.
        boolean result = true;

        if ((inv instanceof Operation) && (arg instanceof Boolean)) {
            final ModelParent parent = inv.getParent();
            if (parent instanceof Column2) {
                final Operation op = (Operation)inv;
                final SignatureCheck comp = new SignatureCheck();
                // The check's element and operation fields both hold the same operation.
                comp.column      = (Column2)parent;
                comp.value       = (Boolean)arg;
                comp.element     = op;
                comp.operation   = op;
                comp.nickname    = op.getNickname();
                final ReturnTypeInfo info = op.getReturnTypeInfo();
                if (info != null) {
                    comp.returnTypeId = ElementEditor.resolveTypeId(info.getTypeId());
                } else {
                    // An operation without return type info is checked with return type id 0.
                    comp.returnTypeId = 0;
                }

                if (ElementEditor.hasSameSignature(comp)) {
                    result = false;
                    final LanguageManager lang = LanguageManager.getInstance();
                    // The error dialog is parented on the root of the currently active window.
                    Dialogs.showOkDialog(
                        SwingUtilities.getRoot(
                            KeyboardFocusManager.getCurrentKeyboardFocusManager()
                            .getActiveWindow()
                        ),
                        lang.translate("Operation with the same signature already exists."),
                        lang.translate("Error"),
                        JOptionPane.ERROR_MESSAGE
                    );
                }
            }
        }

        return result;
    }
}
