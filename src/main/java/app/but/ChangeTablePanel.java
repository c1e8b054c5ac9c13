package app.but;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.TableColumn;

/**
 * Panel to display Changes in a Table (List)
 * 
 */
public class ChangeTablePanel
{
	/**
	 * Holds either the scroll pane around the table or the "(None)" label; it is read directly by
	 * the actions as the parent for their dialogs.
	 */
	final Component getComponent;
	/**
	 * Build a ChangeTable Panel from the List of Changes
	 * 
	 * @param rows
	 *            - rows to show, or null for none
	 * @param showConflict
	 *            - if true, the conflict column will be shown
	 */
	public ChangeTablePanel(ChangeRow[] rows,boolean showConflict)
	{
		Component comp;
		// A null row array gives a plain "(None)" label instead of a table; an empty array still
		// builds an empty table.
		if (rows!=null)
		{
			ChangeTableModel model=new ChangeTableModel(rows,showConflict);
			JTable table = new JTable(model);
			table.setRowHeight(20);
			// The name column gets the renderer that turns leading "[>]" markers into an indent
			// border.
			table.getColumnModel().getColumn(ChangeTableModel.COLUMN_NAME).setCellRenderer(new IndentedCellRenderer(this));
			
			// Size the icon column to its header text
			TableColumn col=table.getColumnModel().getColumn(ChangeTableModel.COLUMN_ICON);
			// Renders a header cell only to read its insets and font, so the icon column can be
			// sized to the header text rather than guessed.
			Component c = table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, null, false, false, 0, 0);
			Insets m=null;
			if (c instanceof JComponent)
			{
				JComponent jCpt=(JComponent)c;
				m=jCpt.getInsets();
			}
			// Fallback insets when the header renderer is not a JComponent; this keeps the width
			// arithmetic from failing on a null.
			if (m==null)
			{
				m=new Insets(0,0,0,5);
			}
			int iconHeaderWidth=c.getFontMetrics(c.getFont()).stringWidth("Icon");
			iconHeaderWidth=iconHeaderWidth+m.left+m.right;
			// Max, preferred and min are all set to the same width, so the icon column cannot be
			// resized.
			col.setMaxWidth(iconHeaderWidth);
			col.setPreferredWidth(iconHeaderWidth);
			col.setMinWidth(iconHeaderWidth);
			
			// Wire Actions
			Action find=new FindAction(this,model, table);
			Action copyName=new CopyNameAction(this,table, model);
			Action copyChange=new CopyChangeAction(this,table, model);
			
			// Each key stroke maps to a string key, and the ActionMap below binds the same key to
			// an action; the two strings must match or the binding does nothing.
			table.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK), "Ctrl+F");
			table.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK), "Ctrl+C");
			// Ctrl+Shift+C copies the whole change object's text, while Ctrl+C copies only the
			// item key.
			table.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK+InputEvent.SHIFT_DOWN_MASK), "Ctrl+Shift+C");
			
			table.getActionMap().put("Ctrl+F",find);
			table.getActionMap().put("Ctrl+C",copyName);
			table.getActionMap().put("Ctrl+Shift+C",copyChange);
			
			comp=new JScrollPane(table);	
		}
		else
		{
			comp=new JLabel("(None)");
		}
		// The field is final, so it is assigned exactly once, after either branch.
		getComponent=comp;
	}
	
	/**
	 * Get the Component.
	 */
	public Component getComponent()
	{
		return getComponent;
	}
}
