package app.split;

import javax.swing.JPanel;

/**
 * Transparent panel whose subclasses expose the left side's width.
 */
abstract public class SplitPaneBase extends JPanel {

	/**
	 * Create a SplitPaneBase
	 */
	public SplitPaneBase(){
		super();
		setOpaque(false);
	}

	/**
	 * Set width of left-hand split pane
	 * @param width integer
	 */
	abstract public void setLeftWidth(int width);
	
	/**
	 * Get width of left-hand split pane
	 * @return width integer
	 */
	abstract public int getLeftWidth();
}
