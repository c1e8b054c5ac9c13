/*
 * Text editor for StringProperty cells whose focusLost override does nothing.
 */
package app.property;

import java.awt.event.FocusEvent;

import app.common.TextCellEditor;

final class StringEditor extends TextCellEditor {

    protected void focusLost(FocusEvent e) {
    }
}
