/*
 * Makes a new restore editor per call, labelled with an arrow and the translated "Restore".
 */
package app.buy;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

import app.i18n.LanguageManager;

final class RestoreEditorFactory implements CellEditorFactory {
    public CellEditor create() {
        return new RestoreCellEditor("<- " + LanguageManager.getInstance().translate("Restore"));
    }
}
