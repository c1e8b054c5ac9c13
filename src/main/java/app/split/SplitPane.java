package app.split;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A split pane with one resize handle.
 */
public class SplitPane extends SplitPaneBase {

	/**
	 * Lower bound, in pixels, applied by setLeftWidth.
	 */
	private int minWidth = 20;
	
	private JPanel leftPanel;
	private transient Point dragStart;
	private JPanel leftContent;
	private JPanel rightPanel;
	private SplitHandle divider;
	/**
	 * Width kept free for the right side when clamping the left width.
	 */
	private int reservedWidth = 20;
	private Component leftComponent;
	private Component rightComponent;
	
	/**
	 * Create a SplitPane
	 */
	public SplitPane(){
		super();
		setLayout(new BorderLayout());
		add(BorderLayout.WEST, createLeftPanel());
		add(BorderLayout.CENTER, createRightPanel());
		setOpaque(false);
	}
	
	/**
	 * Set the component to be displayed in the left side of the split pane
	 * @param component the component
	 */
	public void setLeftComponent(final Component component){
		// Identity check skips the rebuild when the same component is set again; null empties the
		// side.
		if(component!=getLeftComponent()){
			leftComponent = component;
			leftContent.removeAll();
			if(component!=null){
				leftContent.add(BorderLayout.CENTER, component);
			}
			leftContent.revalidate();
		}
	}

	/**
	 * Set the component to be displayed in the right side of the split pane
	 * @param component the component
	 */
	public void setRightComponent(final Component component){
		if(component!=getRightComponent()){
			rightComponent = component;
			rightPanel.removeAll();
			if(component!=null){
				rightPanel.add(BorderLayout.CENTER, component);
			}
			rightPanel.revalidate();
		}
	}
	
	private Component createLeftPanel(){
		//panel containing left display + divider
		leftPanel = new JPanel();
		leftPanel.setOpaque(false);
		leftPanel.setLayout(new BorderLayout());
		leftPanel.add(BorderLayout.CENTER, createLeftContent());
		leftPanel.add(BorderLayout.EAST, createDivider());
		return leftPanel;
	}

	private Component createLeftContent() {
		leftContent = new JPanel();
		leftContent.setOpaque(false);
		leftContent.setLayout(new BorderLayout());
		leftContent.setPreferredSize(new Dimension(70,10)); //non-zero starting width
		return leftContent;
	}

	private Component createDivider() {
		divider = new SplitHandle();
		divider.addMouseListener(new SplitMouseListener(this));
		divider.addMouseMotionListener(new SplitMouseMotionListener(this));
		return divider;
	}
	
	/**
	 * Only a left-button press starts a drag; any other button cancels one in progress.
	 */
	void startDrag(MouseEvent e) {
		if(SwingUtilities.isLeftMouseButton(e)){
			dragStart = e.getPoint();
		}
		else{
			dragStart = null;
		}
	}
	
	void endDrag(MouseEvent e) {
		dragStart = null;
	}
	
	/**
	 * Modify left content panel size
	 * @param e MouseEvent
	 */
	void drag(MouseEvent e) {
		// dx is measured from the press point in divider coordinates, so each move adds to the
		// current width.
		if(dragStart!=null){
			int dx = e.getX() - dragStart.x;
			setLeftWidth(leftContent.getPreferredSize().width + dx);
		}
	}

	final void onMouseEntered(MouseEvent e) {
		divider.setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
		divider.setHighlighted(true);
		divider.repaint();
	}

	final void onMouseExited(MouseEvent e) {
		divider.setCursor(Cursor.getDefaultCursor());
		divider.setHighlighted(false);
		divider.repaint();
	}

	private Component createRightPanel() {
		rightPanel = new JPanel();
		rightPanel.setOpaque(false);
		rightPanel.setLayout(new BorderLayout());
		return rightPanel;
	}

	public int getMinWidth() {
		return minWidth;
	}

	public void setMinWidth(int minWidth) {
		this.minWidth = minWidth;
	}

	/**
	 * Set the reserved width
	 * @param width integer value
	 */
	public void setReservedWidth(int width){
		reservedWidth = width;
	}
	
	/**
	 * Get the reserved width
	 * @return integer value
	 */
	public int getReservedWidth(){
		return reservedWidth;
	}
	
	/**
	 * Returns component on left of split pane
	 * @return Component
	 */
	public Component getLeftComponent(){
		return leftComponent;
	}
	
	/**
	 * Returns component on right of split pane
	 * @return Component
	 */
	public Component getRightComponent(){
		return rightComponent;
	}
	
	/**
	 * Set the width of the left side of the split pane.
	 * Overrides method in superclass.
	 * @param width the new width, in pixels
	 */
	@Override
	public void setLeftWidth(int width){
		// don't go below minimum
		int min = getMinWidth();
		if(width < min){
			width  = min;
		}
		
		int reserved = getReservedWidth();
		
		int total = getWidth();
		// A pane not yet laid out has zero width, so only the minimum applies.
		if(total > 0){
			// don't go over the total (less reserved), less divider
			int dividerWidth = divider.getPreferredSize().width;
			if(width + reserved + dividerWidth > total){
				width = total - dividerWidth - reserved;
			}
		}
		
		Dimension d = leftContent.getPreferredSize();
		d.width = width;
		leftContent.setPreferredSize(d);
		
		leftPanel.revalidate();
	}

	/**
	 * Get the width of the left side of the split pane.
	 * @return width in pixels
	 */
	@Override
	public int getLeftWidth(){
		return leftContent.getPreferredSize().width;
	}

}
