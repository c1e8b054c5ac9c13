package app.search;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

import app.model.ModelElement3;
import app.util.ColorMath;
import app.i18n.LanguageManager;
import app.layout.LayoutConstants;
import ui.table.HighlightCellRenderer;

/**
	 * A custom renderer for the cells in the table of elements. Deleted
	 * elements have their name marked as deleted, and elements from another
	 * model get a reference icon.
	 */
	class RequirementCellRenderer extends DefaultTableCellRenderer
	{
		private Icon referenceIcon;
		final RequirementTablePanel owner;
		RequirementCellRenderer(RequirementTablePanel _obj) {
			owner = _obj;
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column)
		{
			// The superclass call sets up text, font and border; the colours are then replaced
			// below.
			Component selectionColors = super.getTableCellRendererComponent(
					table, value, isSelected, hasFocus, row, column);
			Color selectionBackground = selectionColors.getBackground();
			Color selectionForeground = selectionColors.getForeground();
			Color background, foreground;
			if (isSelected)
			{
				// A selected row uses the strong selection colours only while the table, or a
				// popup opened from it, is active; otherwise it uses the panel background.
				boolean hasFocusPaintMode = hasFocus || table.hasFocus()
						|| ColorMath.isActive(table);
				/*
				 * An open menu path, such as the popup of a combo box editor,
				 * also counts as the table being active.
				 */
				if (!hasFocusPaintMode)
				{
					MenuElement[] path = MenuSelectionManager.defaultManager()
							.getSelectedPath();
					hasFocusPaintMode = null != path && path.length > 0;
				}
				if (hasFocusPaintMode)
				{
					background = UIManager.getColor("Table.selectionBackground");
					foreground = UIManager.getColor("Table.selectionForeground");
				} else
				{
					background = UIManager.getColor("Panel.background");
					foreground = UIManager.getColor("JTable.foreground");
				}
			} else
			{
				background = UIManager.getColor("JTable.background");
				foreground = UIManager.getColor("JTable.foreground");
			}
			selectionColors.setBackground(background);
			selectionColors.setForeground(foreground);
			if (selectionColors instanceof JLabel)
			{
				JLabel l = (JLabel) selectionColors;
				//determine whether we need to add any dressing to the label
				boolean refer = false;
				// The check converts to the model index, so the decoration stays on the name
				// column even after the user reorders the columns.
				if (table.convertColumnIndexToModel(column) == 0)
				{
					//column 0 gets any dressing necessary
					ElementCell cell = ((ElementTableModel) table.getModel())
							.getRow(row);
					// A row without an element is the placeholder row for creating a new
					// requirement; its grey prompt applies only when unselected, so selection
					// colours stay readable.
					if (cell.getElement() == null)
					{
						//prompt the user to create one
						l.setText(LanguageManager.getInstance().translate(
								"<Type here to create a Requirement>"));
						//grey out the label
						if (!isSelected)
							selectionColors.setForeground(new Color(160, 160,
									160));
					} else
					{
						ModelElement3 runtimeElement = cell.getElement();
						// Deleted elements are never marked as references, even when they belong
						// to another model.
						if (runtimeElement.isDeleted())
						{
							//indicate to the user that the element has been deleted
							l.setText(l.getText()
									+ " "
									+ LanguageManager.getInstance().translate(
											"(Deleted)"));
						} else
						{
							//is the element in the current model or is it a reference?
							refer = (runtimeElement.getParent() != owner.host
									.getModel());
						}
					}
				}//end if column == 0
				// The icon is cleared in the other case because the label is shared across all
				// cells.
				if (refer)
				{
					// The icon is loaded on first use only; the text position and gap set here
					// stay on the shared label for every later cell.
					if (referenceIcon == null)
					{
						//load the reference icon once; the text leads the icon
						referenceIcon = app.altalix.IconLoader.load(
								"icons/JALTATOR/diagram/ReferenceArrow.png");
						l.setHorizontalTextPosition(SwingConstants.LEADING);
						l.setIconTextGap(0);
					}
					l.setIcon(referenceIcon);
				} else
				{
					l.setIcon(null);
				}
			}//end if it's a label that might need some dressing
			// Padding is applied after the colours and text, so it covers every row, including the
			// placeholder.
			if (selectionColors instanceof JComponent)
			{
				//pad the rendered component
				HighlightCellRenderer.setPadding(
						(JComponent) selectionColors,
						LayoutConstants.CELL_INSET, 0);
			}
			return selectionColors;
		}
	}
