/*
 * Accepts cell text only when ExpressionValidator.validate returns without throwing; null text is
 * accepted without being validated.
 */
package app.table.editor;

import app.expression.ExpressionValidator;

public class ValidatedTextEditor extends TextCellEditor {

    @Override
    protected boolean acceptText(String text) {
        if (text != null) {
            try {
                ExpressionValidator.validate(text);
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }
}
