/*
 * Draws use case nodes in the relation table by their classifier's name, and passes any other
 * value, including null, to the default renderer. The dialog uses it for both the base and the
 * extending use case columns.
 */
package app.usecase.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import app.view.DiagramNode;

public class UseCaseTableRenderer extends DefaultTableCellRenderer
{

	/**
	 * Renders a diagram node by the name of its classifier.
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		if (value instanceof DiagramNode)
		{
			DiagramNode node = (DiagramNode)value;
			return(super.getTableCellRendererComponent(table, node.getClassifier().getName(), isSelected, hasFocus, row, column));
		}
		else
		{
			return(super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column));
		}
	}

}
