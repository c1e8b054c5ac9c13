/*
 * Hands the grid the single static editor that FilePathProperty shares across instances.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

final class FilePathEditorFactory implements CellEditorFactory {

	public CellEditor create() {
		return FilePathProperty.cellEditor;
	}
}
