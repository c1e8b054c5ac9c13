/*
 * One reused cell component draws each list item as an icon above up to two centered text lines,
 * inside a square CELL_WIDTH pixels wide. wrapText splits the item text at spaces to fit that
 * width, and ItemList uses needsWrap to decide on tooltips. Colors come from UIManager keys,
 * chosen by selection, by the owner's focus and by whether a menu is open.
 */
package app.menu.list;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.geom.Rectangle2D;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class ItemRenderer extends JComponent implements ListCellRenderer {

	/**
	 * Width and height of each cell in pixels, and also the width limit wrapText applies to each
	 * text line.
	 */
	public static final int CELL_WIDTH = 110;
	public JLabel iconLabel;
	public JLabel primaryLabel;
	public JLabel secondaryLabel;
	private JComponent owner;

	public ItemRenderer(JComponent owner) {
		super();
		this.owner = owner;
		setOpaque(true);
		iconLabel = new JLabel();
		iconLabel.setHorizontalAlignment(JLabel.CENTER);
		primaryLabel = new JLabel();
		primaryLabel.setHorizontalAlignment(JLabel.CENTER);
		primaryLabel.setOpaque(false);
		primaryLabel.setFont(UIManager.getFont("List.font"));
		secondaryLabel = new JLabel();
		secondaryLabel.setHorizontalAlignment(JLabel.CENTER);
		secondaryLabel.setOpaque(false);
		secondaryLabel.setFont(UIManager.getFont("List.font"));
		// The icon row takes all extra vertical space, while the two text rows keep their natural
		// height.
		setLayout(new GridBagLayout());
		add(iconLabel, 
				new GridBagConstraints(0,0,1,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(0,0,0,0),0,0));
		add(primaryLabel, 
				new GridBagConstraints(0,1,1,1,1.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
		add(secondaryLabel, 
				new GridBagConstraints(0,2,1,1,1.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
		setPreferredSize(new Dimension(CELL_WIDTH, CELL_WIDTH));
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
	 */
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		ListItem2 item = (ListItem2)value;
		iconLabel.setIcon(item.icon);
		Border border = cellHasFocus? UIManager.getBorder("List.focusCellHighlightBorder")
				: BorderFactory.createEmptyBorder(1, 1, 1, 1);
		String[] text = wrapText(item.text);
		primaryLabel.setText(text[0]);
		secondaryLabel.setText(text[1]);

		// A non-empty selected path means a menu is open, so a selected cell keeps the selection
		// colors even when the owner lacks focus.
		MenuSelectionManager msm = MenuSelectionManager.defaultManager();
		MenuElement[] path = msm.getSelectedPath(); 
		boolean inMenu = path != null && path.length > 0;  
		Color bg;
		Color fg;
		if (isSelected) {
			if (owner.hasFocus() || inMenu) {
				bg = UIManager.getColor("Table.selectionBackground");
				fg = UIManager.getColor("Table.selectionForeground");
			} else {
				bg = UIManager.getColor("Panel.background");
				fg = UIManager.getColor("Table.foreground");
			}			
		} else {
			bg = UIManager.getColor("Table.background");
			fg = UIManager.getColor("Table.foreground");
		}
		setBackground(bg);
		primaryLabel.setForeground(fg);
		secondaryLabel.setForeground(fg);
		return this;
	}
	
    protected void paintComponent(Graphics g) {
        if (this.isOpaque()) {
        	g.setColor(this.getBackground());
        	// The fill leaves a one-pixel unpainted margin around the cell.
        	g.fillRect(1, 1, this.getWidth() - 2, this.getHeight() - 2);
		}
        super.paintComponent(g);
    }

	/**
	 * Moves words after the last space of the first line onto the second line until the first line
	 * plus 2 pixels fits within CELL_WIDTH. The second line defaults to a single space.
	 */
	protected String[] wrapText(String source) {
		String[] result = {source, " "};
		FontMetrics fm = primaryLabel.getFontMetrics(primaryLabel.getFont());
		Rectangle2D r = fm.getStringBounds(result[0],null);
		while (r.getWidth()+2 > CELL_WIDTH) {
			int p = result[0].lastIndexOf(' ');
			// When no space is left, or the only one is at index 0, the loop stops and keeps the
			// overlong first line.
			if (p <= 0) {
				break;
			}
			// The tail is taken from source, so each pass moves one more word: a too-wide "Open
			// recent file" becomes "Open recent"/"file", then "Open"/"recent file".
			result[1] = source.substring(p+1);
			result[0] = result[0].substring(0,p);
			r = fm.getStringBounds(result[0],null);
		}
		return result;
	}
	
	/**
	 * Returns true when the second line from wrapText is itself wider than CELL_WIDTH, meaning the
	 * cell cannot show the full text.
	 */
	protected boolean needsWrap(String text) {
		boolean wrap = false;
		String[] textLines = wrapText(text);
		if (textLines[1] != null) {
			FontMetrics fm = primaryLabel.getFontMetrics(primaryLabel.getFont());
			Rectangle2D r = fm.getStringBounds(textLines[1],null);
			wrap = (r.getWidth()+2 > CELL_WIDTH);
		}
		return wrap;
	}
}
