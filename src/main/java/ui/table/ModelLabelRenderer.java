/*
 * Replaces a label cell's text with Dispatcher's label for the row's element, resolved through the
 * element's project. Only selectable model columns are affected; other columns, non-label
 * components and rows without an element keep the superclass rendering.
 */
package ui.table;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

import app.dispatch.Dispatcher;
import app.model.ModelElement3;

public class ModelLabelRenderer extends HighlightCellRenderer {
	public ModelLabelRenderer(CellContext context) {
		super(context);
	}

	@Override
	protected Component prepareComponent(Component component, JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		if (component instanceof JLabel) {
			CellContext context = getContext();
			if (context.isSelectable(table.convertColumnIndexToModel(column))) {
				ModelElement3 elt = context.getElementAt(row);
				if (elt != null) {
					// Any exception leaves the text that the superclass already set.
					try {
						((JLabel) component).setText(Dispatcher.getLabel(elt.getModelRepository().getProject(), elt));
					} catch (Exception e) {
					}
				}
			}
		}

		return component;
	}
}
