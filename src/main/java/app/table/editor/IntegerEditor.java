/*
 * Accepts cell text only when Integer.parseInt succeeds, so "12" passes while "1.5" and
 * out-of-int-range text fail; null text is accepted.
 */
package app.table.editor;

public class IntegerEditor extends TextCellEditor {

    @Override
    protected boolean acceptText(String text) {
        if (text != null) {
            try {
                Integer.parseInt(text);
            } catch (Exception x) {
                return false;
            }
        }
        return true;
    }
}
