package ui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

import app.dock.CategoryPane;
import app.dock.CategoryPanel;
import app.dock.ToolPalette;
import app.dock.ToolbarButton;
import app.dock.ToolbarButtonGroup;

/**
 * Multi-mode layout manager.
 *
 */
public class ModeLayout extends BaseLayout {
	// Constants
	public static final String LIST_LAYOUT = "LIST_LAYOUT";
	public static final String FLOW_LAYOUT = "FLOW_LAYOUT";
	public static final String MINIMIZE_LAYOUT = "MINIMIZE_LAYOUT";
	public static final String SLEEK_LAYOUT = "SLEEK_LAYOUT";
	// Local variables
	private Component fixedComponent;
	private int verticalGap = 0;
	private int horizontalGap = 0;
	private int verticalOffset;
	private int horizontalOffset;
	private String layoutMode = FLOW_LAYOUT;
	
	/**
	 * Creates a layout manager for the dock pane.
	 *
	 * @param fixedComponent	Component which has fixed properties
	 * @param verticalGap		Desired vertical gap
	 * @param horizontalGap		Desired horizontal gap
	 */
	public ModeLayout(Component fixedComponent, int verticalGap, int horizontalGap){
		setFixedComponent(fixedComponent);
		setVerticalGap(verticalGap);
		setHorizontalGap(horizontalGap);
	}
	/**
	 * Creates a layout manager for the dock pane.
	 *
	 * @param fixedComponent	Component which has fixed properties
	 */
	public ModeLayout(Component fixedComponent){
		setFixedComponent(fixedComponent);
	}
	/**
	 * Creates a layout manager for the dock pane.
	 *
	 * @param verticalGap		Desired vertical gap
	 * @param horizontalGap		Desired horizontal gap
	 */
	public ModeLayout(int verticalGap, int horizontalGap){
		setVerticalGap(verticalGap);
		setHorizontalGap(horizontalGap);
	 }
	/**
	 * Change the component which will be displayed always.
	 * Return old value.
	 *
	 * @param newFixedComponent	New fixed component
	 * @return previous			Old fixed comp
	 */
	public Component setFixedComponent(Component newFixedComponent) {
		Component previous = getFixedComponent();
		this.fixedComponent = newFixedComponent;
		return previous;
	}
	/**
	 * Obtain the component which will be displayed always.
	 *
	 * @return fixedComp		Component 
	 */
	public Component getFixedComponent() {
		return fixedComponent;
	}
	/**
	 * Change the height of the vertical gap between the
	 * components.
	 * Return old value.
	 *
	 * @param newVerticalGap	New gap height
	 * @return previous			Old gap height
	 */
	public int setVerticalGap(int newVerticalGap) {
		int previous = getVerticalGap();
		verticalGap = newVerticalGap;
		return previous;
	}
	/**
	 * Obtain the height of the vertical gap between the
	 * components.
	 *
	 * @return gap				Vertical gap
	 */
	public int getVerticalGap() {
		return verticalGap;
	}	
	/**
	 * Change the width of the horizontal gap between the
	 * components.
	 * Return old value.
	 *
	 * @param newHorizontalGap	New gap width
	 * @return previous			Old gap width
	 */
	public int setHorizontalGap(int newHorizontalGap) {
		int previous = getHorizontalGap();
		horizontalGap = newHorizontalGap;
		return previous;
	}
	/**
	 * Obtain the width of the horizontal gap between the
	 * components.
	 *
	 * @return gap				Horizontal gap
	 */
	public int getHorizontalGap() {
		return horizontalGap;
	}
 	/**
	 * Change the vertical offset applied in the sleek layout.
	 *
	 * @param offset		Desired vertical offset
	 */
	public void setVerticalOffset(int offset) {
		verticalOffset = offset;
	}
	/**
	 * Obtain the vertical offset applied in the sleek layout.
	 *
	 * @return offset			Vertical offset
	 */
	public int getVerticalOffset() {
		return verticalOffset;
	}
 	/**
	 * Change the horizontal offset applied in the sleek layout.
	 *
	 * @param offset		Desired horizontal offset
	 */
	public void setHorizontalOffset(int offset) {
		horizontalOffset = offset;
	}
	/**
	 * Obtain the horizontal offset applied in the sleek layout.
	 *
	 * @return offset			Horizontal offset
	 */
	public int getHorizontalOffset() {
		return horizontalOffset;
	}
	/**
	 * Change the layout mode.
	 *
	 * @param mode				New layout mode
	 * @return previous			Old layout mode
	 */
	public String setLayoutMode(String mode) {
		String previous = getLayoutMode();
		// Only the four mode constants are accepted. Any other string leaves the mode unchanged,
		// and the old value is still returned. A null mode throws NullPointerException from
		// equals.
		if(mode.equals(LIST_LAYOUT)) {
			layoutMode = mode;
		} else if(mode.equals(FLOW_LAYOUT)) {
			layoutMode = mode;
		} else if(mode.equals(MINIMIZE_LAYOUT)) {
			layoutMode = mode;
		} else if(mode.equals(SLEEK_LAYOUT)) {
			layoutMode = mode;
		}
		return previous;
	}
	/**
	 * Obtain layout mode.
	 *
	 * @return mode				Layout mode type
	 */
	public String getLayoutMode() {
		return layoutMode;
	}
	//
	// PRIVATE HELPERS
	//
	private int getFixedHeight(){
		if(getFixedComponent() != null){
			return getFixedComponent().getHeight();
		}
		return 0;
	}
	private int getFixedPreferredHeight(){
		if(getFixedComponent() != null){
			return (int)getFixedComponent().getPreferredSize().getHeight();
		}
		return 0;
	}	
	private int getFixedPreferredWidth(){
		if(getFixedComponent() != null){
			return (int)getFixedComponent().getPreferredSize().getWidth();
		}
		return 0;
	}	
	private int getFixedMinimumHeight(){
		if(getFixedComponent() != null){
			return (int)getFixedComponent().getMinimumSize().getHeight();
		}
		return 0;
	}
	private int getFixedMinimumWidth(){
		if(getFixedComponent() != null){
			return (int)getFixedComponent().getMinimumSize().getWidth();
		}
		return 0;
	}
	//
	// @Overriding
	//
	/**
	 * Lays out the specified container using this layout.
	 * Depending on current ModeLayout type, only the fixedComponent
	 * will be displayed (as in mini pane), or fixed component will
	 * be placed at the top always and other controls will be placed
	 * at the vertical pane or inside the preferred width of the dock pane.
	 *
	 * @param target			Layout container
	 */
	@Override
	public void layoutContainer(Container target) {			
		super.layoutContainer(target);
		synchronized (target.getTreeLock()) {
			Insets insets = target.getInsets();
			int ncomponents = target.getComponentCount();
			if (ncomponents == 0) {
				return;
			}
			
			// Width starts as minus the horizontal insets, so adding the owning pane's width gives
			// the inner width. If no owning CategoryPane is found, it stays at minus the insets.
			int width = 0 - (insets.left + insets.right);

			//
			// Update the width and mode of the panel according to the container type
			//
			boolean isSleek = false;					
			boolean isListView = false;
			// The sleek and list-view flags and the base width come from the CategoryPane that
			// owns the target. Other container types keep both flags false.
			if(target instanceof CategoryPanel) {
				CategoryPane cp = ((CategoryPanel)target).getRibbon();
				if(cp != null) {
					isSleek = cp.isSleek();
					isListView = cp.isListView();
					width += cp.getWidth();
				}
			} else if(target instanceof ToolbarButton) {
				CategoryPane cp = ((ToolbarButton)target).getHost();
				if(cp != null) {
					isSleek = cp.isSleek();
					isListView = cp.isListView();
					width += cp.getWidth();
				}
			} else if(target instanceof ToolPalette) {
				CategoryPane cp = ((ToolPalette)target).getOwner();
				if(cp != null) {
					isSleek = cp.isSleek();
					isListView = cp.isListView();
					width += cp.getWidth();
				}
			}
			
			int x = insets.left;
			int y = insets.top;
						
			int fixedHeight = getFixedHeight();
			if(getFixedComponent() != null) {
				// The fixed component spans the whole width at the top. It uses its current
				// height, not its preferred height.
				getFixedComponent().setBounds(x, insets.top, width, fixedHeight);
			}
			// The vertical gap is added below the fixed area even when there is no fixed
			// component, so content always starts one gap down.
			y += (fixedHeight + getVerticalGap());

			//
			// Apply the layout depending on the layout mode
			//
			if(getLayoutMode().equals(MINIMIZE_LAYOUT)) {
				// Minimize mode places only the fixed component. The other children keep whatever
				// bounds they had before.
				return;
			}
			else if(getLayoutMode().equals(LIST_LAYOUT)) {
				if(isSleek && isListView){
					// In list mode, sleek list view narrows every row by one pixel.
					width--;
				}
				for (int i = 0 ; i < ncomponents ; i++) {
					Component comp = target.getComponent(i);
					if (comp.isVisible()) {
						int currHeight = (int)comp.getPreferredSize().getHeight();
						// The fixed component was already placed above, so it is skipped here and
						// adds nothing to y.
						if(comp != getFixedComponent()){
							comp.setBounds(x, y, width, currHeight);
							y += currHeight;
						}
					}
				}
			}
			else {				
				// Available width
				width = fitWidth(target, width);
				// The horizontal gap is reserved on both sides. For example, width 200 and gap 5
				// give 190.
				int availableWidth = width - getHorizontalGap() * 2;
				
				if(getLayoutMode().equals(SLEEK_LAYOUT)) {				
					int vOff = getVerticalOffset();
					int hOff = getHorizontalOffset();				
					boolean first = true;
					for (int i = 0 ; i < ncomponents ; i++) {
						Component comp = target.getComponent(i);
						if (comp.isVisible()) {
							int currWidth = (int)comp.getPreferredSize().getWidth();
							int currHeight = (int)comp.getPreferredSize().getHeight();
							
							if(comp != getFixedComponent()){
								// Each item is centred in the available width. With 190 available
								// and an item 50 wide, it starts at x + 70.
								int newStartX = x + (availableWidth - currWidth) / 2;
								if(first) {
									first = false;
								} else {
									// The vertical gap goes only between items, never before the
									// first one.
									y += getVerticalGap();
								}
								// The offsets shift only the placed bounds. They are not added to
								// y, so every item moves by the same amount.
								comp.setBounds(newStartX + hOff,
											y + vOff,
											currWidth,
											currHeight);
								y += currHeight;
							}
						}
					}
				}
				else {
					// Flow mode fills rows left to right and wraps when a row's total width passes
					// the available width.
					if (target.getComponentOrientation().isLeftToRight()) {
						int lineWidth = 0;
						int maxmComponentHeight = 0;
						int newStartX = x + getHorizontalGap();

						for (int i = 0 ; i < ncomponents ; i++) {
							Component comp = target.getComponent(i);
							if (comp.isVisible()) {
								int currWidth = (int)comp.getPreferredSize().getWidth();
								if(isSleek && isListView) {
									if(target instanceof ToolbarButtonGroup) {
										// Button groups in sleek list view lay each item out one
										// pixel narrower.
										currWidth--;
									}
								}
								int currHeight = (int)comp.getPreferredSize().getHeight();
								
								if(comp != getFixedComponent()){
									lineWidth += currWidth;
									// An item that overflows the row starts a new row at the left
									// edge. The new row begins below the tallest item of the
									// previous row. With 100 available, items 60 and 50 wide make
									// the second one wrap.
									if(lineWidth > availableWidth) {
										// Reset with curr component
										int newRealStartX = x + getHorizontalGap();
										y += maxmComponentHeight;
										comp.setBounds(newRealStartX,
													y,
													currWidth,
													currHeight);
										
										newStartX = newRealStartX + currWidth;
										lineWidth = currWidth;
										maxmComponentHeight = currHeight;
									} else if(lineWidth == availableWidth) {
										// Line is full, start a new one
										comp.setBounds(newStartX,
													y,
													currWidth,
													currHeight);
										// An exact fit places the item and then closes the row at
										// once, so the next item starts a fresh row with lineWidth
										// reset to 0.
										maxmComponentHeight = 
												Math.max(maxmComponentHeight, currHeight);
										newStartX = x + getHorizontalGap();
										
										y += maxmComponentHeight;
										lineWidth = 0;
										maxmComponentHeight = 0;
									} else {
										// Set the component within the gap
										comp.setBounds(newStartX,
													y,
													currWidth,
													currHeight);
										newStartX += currWidth;
										maxmComponentHeight = 
												Math.max(maxmComponentHeight, currHeight);
									}
								}
							}
						}
					} else {
						// Right to left, lineWidth counts down the space left in the row. A
						// negative value means overflow and zero means an exact fit.
						int lineWidth = availableWidth;
						int maxmComponentHeight = 0;
						int newEndX = x + getHorizontalGap() + availableWidth;

						for (int i = 0 ; i < ncomponents ; i++) {
							Component comp = target.getComponent(i);
							if (comp.isVisible()) {
								int currWidth = (int)comp.getPreferredSize().getWidth();
								int currHeight = (int)comp.getPreferredSize().getHeight();
								
								if(comp != getFixedComponent()){
									lineWidth -= currWidth;
									// An overflowing item starts a new row with its width already
									// taken from the full available width.
									if (lineWidth < 0) {
										// Reset with curr component
										newEndX = x + getHorizontalGap() + availableWidth - currWidth;
										y += maxmComponentHeight;
										comp.setBounds(newEndX,
													y,
													currWidth,
													currHeight);
										lineWidth = availableWidth - currWidth;
										maxmComponentHeight = currHeight;
									} else if(lineWidth == 0) {
										// Line is full, start a new one
										comp.setBounds(newEndX - currWidth,
													y,
													currWidth,
													currHeight);
										newEndX = x + getHorizontalGap() + availableWidth;
										maxmComponentHeight = 
												Math.max(maxmComponentHeight, currHeight);
										
										y += maxmComponentHeight;
										lineWidth = availableWidth;
										maxmComponentHeight = 0;
									} else {
										// Set the component within the gap
										newEndX -= currWidth;
										comp.setBounds(newEndX,
													y,
													currWidth,
													currHeight);
										maxmComponentHeight = 
												Math.max(maxmComponentHeight, currHeight);
									}
								}
							}
						}
					}// LTR
				}// Normal mode
			}// Varying mode
		}// Synchronized
	}
	/**
	 * Returns the preferred size of panel.
	 *
	 * @param target			Layout container
	 * @return preferredSize	Preferred size of the panel
	 */
	public Dimension preferredLayoutSize(Container target) {
		synchronized (target.getTreeLock()) {
			Insets insets = target.getInsets();
			int nmembers = target.getComponentCount();
			int width = 0;
			int height = getFixedPreferredHeight();
					
			if(getLayoutMode().equals(MINIMIZE_LAYOUT)) {
				width = getFixedPreferredWidth();
			}
			else {
				// Preferred height reserves one vertical gap above the content and one below.
				height += (getVerticalGap() * 2);
				if(getLayoutMode().equals(LIST_LAYOUT)){			
					for (int i = 0 ; i < nmembers ; i++) {
						Component comp = target.getComponent(i);
						if (comp.isVisible()) {
							// List width takes the widest visible child, including the fixed
							// component. List height adds only the non-fixed children.
							width = Math.max(width, (int)comp.getPreferredSize().getWidth());
							if(comp != getFixedComponent()){					
								height += (int)comp.getPreferredSize().getHeight();
							}
						}
					}
				} else {
					int availableWidth = 0 - (insets.left + insets.right);

					//
					// Update the available width according to the container type
					//
					if(target instanceof CategoryPanel) {
						CategoryPane cp = ((CategoryPanel)target).getRibbon();					
						if(cp != null) {
							availableWidth += cp.getWidth();
						}
					} else if(target instanceof ToolbarButton) {			
						CategoryPane cp = ((ToolbarButton)target).getHost();					
						if(cp != null) {
							availableWidth += cp.getWidth();
						}
					} else if(target instanceof ToolPalette) {			
						CategoryPane cp = ((ToolPalette)target).getOwner();				
						if(cp != null) {
							availableWidth += cp.getWidth();
						}
					}
					// This uses the same available-width rule as layoutContainer, so wrapping here
					// matches the actual layout.
					availableWidth = fitWidth(target, availableWidth);
					availableWidth -= getHorizontalGap() * 2;
					
					if(getLayoutMode().equals(SLEEK_LAYOUT)) {					
						boolean first = true;
						for (int i = 0 ; i < nmembers ; i++) {
							Component comp = target.getComponent(i);
							if (comp.isVisible()) {
								int currWidth = (int)comp.getPreferredSize().getWidth();
								int currHeight = (int)comp.getPreferredSize().getHeight();
								
								if(comp != getFixedComponent()){
									// Sleek width is the widest non-fixed item.
									width = Math.max(currWidth, width);							
									if(first){
										first = false;
									} else {
										height += getVerticalGap();
									}
									height += currHeight;
								}
							}
						}
					}
					else {					
						int lineWidth = 0;
						int maxmComponentHeight = 0;
						for (int i = 0 ; i < nmembers ; i++) {
							Component comp = target.getComponent(i);
							if (comp.isVisible()) {
								int currWidth = (int)comp.getPreferredSize().getWidth();
								int currHeight = (int)comp.getPreferredSize().getHeight();
								
								if(comp != getFixedComponent()){
									lineWidth += currWidth; 
									// This mirrors the flow wrap in layoutContainer. Reported
									// width is the widest row reached, and height adds the tallest
									// item of each finished row.
									if(lineWidth>availableWidth) {
										// Reset with curr component
										height += maxmComponentHeight;
										lineWidth = currWidth;
										maxmComponentHeight = currHeight;
										width = Math.max(width, lineWidth);
									} else if(lineWidth == availableWidth) {
										// Line is full, start a new one
										width = Math.max(width, lineWidth);
										maxmComponentHeight = 
												Math.max(maxmComponentHeight, currHeight);
										
										height += maxmComponentHeight;
										lineWidth = 0;
										maxmComponentHeight = 0;
									} else {
										// Set the component within the gap
										width = Math.max(width, lineWidth);
										maxmComponentHeight =
												Math.max(maxmComponentHeight, currHeight);
									}// else
								}// Fixed
							}// Visible
						}// Loop
						// This adds the last row if it was left partly filled; a row closed by an
						// exact fit has already been counted.
						if(lineWidth != 0) {
							height += maxmComponentHeight;
						}
					}// Normal mode
				}// Varying mode			
			}// Minimize mode
			// Insets and both horizontal gaps are added around the content width.
			return new Dimension((insets.left + insets.right + width) + (getHorizontalGap() * 2),
								insets.top + insets.bottom + height);
		}
	}
	/**
	 * Returns the minimum size of panel.
	 *
	 * @param target			layout container
	 * @return minimumSize		Minimum size of the panel
	 */
	public Dimension minimumLayoutSize(Container target) {
		synchronized (target.getTreeLock()) {
			Insets insets = target.getInsets();
			int nmembers = target.getComponentCount();
			int width = 0;
			int height = getFixedMinimumHeight();
					
			if(getLayoutMode().equals(MINIMIZE_LAYOUT)) {
				width = getFixedMinimumWidth();
			}
			else {
				height += (getVerticalGap() * 2);
				if(getLayoutMode().equals(LIST_LAYOUT)) {			
					for (int i = 0 ; i < nmembers ; i++) {
						Component comp = target.getComponent(i);
						if (comp.isVisible()) {
							width = Math.max(width, (int)comp.getMinimumSize().getWidth());
							// Unlike the preferred size, the minimum list height also counts the
							// fixed component's minimum height.
							height += (int)comp.getMinimumSize().getHeight();
						}
					}
				} else {				
					int availableWidth = 0 - (insets.left + insets.right);

					//
					// Update the available width according to the container type
					//
					if(target instanceof CategoryPanel) {
						CategoryPane cp = ((CategoryPanel)target).getRibbon();					
						if(cp != null) {
							availableWidth += cp.getWidth();
						}
					} else if(target instanceof ToolbarButton) {			
						CategoryPane cp = ((ToolbarButton)target).getHost();					
						if(cp != null) {
							availableWidth += cp.getWidth();
						}
					} else if(target instanceof ToolPalette) {			
						CategoryPane cp = ((ToolPalette)target).getOwner();					
						if(cp != null) {
							availableWidth += cp.getWidth();
						}
					}
					availableWidth = fitWidth(target, availableWidth);
					availableWidth -= getHorizontalGap() * 2;
												
					// Sleek mode has no separate branch here, so its minimum size uses the
					// flow-wrapping calculation with minimum sizes.
					int lineWidth = 0;
					int maxmComponentHeight = 0;
					for (int i = 0 ; i < nmembers ; i++) {
						Component comp = target.getComponent(i);
						if (comp.isVisible()) {
							int currWidth = (int)comp.getMinimumSize().getWidth();
							int currHeight = (int)comp.getMinimumSize().getHeight();
							
							if(comp != getFixedComponent()){
								lineWidth += currWidth; 
								if(lineWidth>availableWidth) {
									// Reset with curr component
									height += maxmComponentHeight;
									lineWidth = currWidth;
									maxmComponentHeight = currHeight;
									width = Math.max(width, lineWidth);
								} else if(lineWidth == availableWidth) {
									// Line is full, start a new one
									width = Math.max(width, lineWidth);
									maxmComponentHeight = 
											Math.max(maxmComponentHeight, currHeight);
									
									height += maxmComponentHeight;
									lineWidth = 0;
									maxmComponentHeight = 0;
								} else {
									// Set the component within the gap
									width = Math.max(width, lineWidth);
									maxmComponentHeight =
											Math.max(maxmComponentHeight, currHeight);
								}// else
							}// Fixed
						}// Visible
					}// Loop
					// This adds the last row if it was left partly filled.
					if(lineWidth != 0) {
						height += maxmComponentHeight;
					}
				}// Varying mode			
			}// Minimize mode					
			return new Dimension((insets.left + insets.right + width) + (getHorizontalGap() * 2),
								insets.top + insets.bottom + height);
		}
	}
	/**
	 * Can adjust the width if necessary by checking with the
	 * bounds and returning the value.
	 *
	 * @param target			Layout container
	 * @param width				Previous width
	 * @return width			Adjusted width
	 */
	private int fitWidth (Component target, int width){
		// A ToolbarButtonGroup ignores the width passed in and uses the inner width of its
		// CategoryPanel. Every other component, or a group with no panel, gets the width back
		// unchanged.
		if (target instanceof ToolbarButtonGroup) {
			CategoryPanel cp = ((ToolbarButtonGroup)target).getParentGroup();					
			if(cp != null) {
				Insets i = cp.getInsets();
				width = cp.getWidth() - (i.left + i.right);
			}
		}
		return width;
	}
}
