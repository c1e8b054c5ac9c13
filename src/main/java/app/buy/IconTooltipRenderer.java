package app.buy;

import com.jidesoft.grid.IconRenderer;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTable;

/**
 * Renders icon cells and sets a tooltip from RevisionTablePanel.iconLabels. Icons not in that map,
 * and non-icon values, get null, which clears a tooltip left on the reused component by an earlier
 * cell.
 */
final class IconTooltipRenderer extends IconRenderer{
	
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if(c instanceof JComponent){
			String toolTip = null;
			if(value instanceof ImageIcon){
				toolTip = RevisionTablePanel.iconLabels.get(value);
			}
			((JComponent) c).setToolTipText(toolTip);
		}
		return c;
    }
	
}
