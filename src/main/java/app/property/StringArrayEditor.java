/*
 * Text editor for string-array cells whose focusLost override does nothing.
 */
package app.property;

import java.awt.event.FocusEvent;

import app.common.TextCellEditor;

final class StringArrayEditor extends TextCellEditor {

    protected void focusLost(FocusEvent e) {
    }
}
