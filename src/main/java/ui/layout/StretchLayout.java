package ui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

/**
 * A layout manager which places the components in a row and
 * stretches the fixed component over the remaining width. The
 * height is set based on the height set for the layout.
 *
 */
public class StretchLayout extends BaseLayout {
	// Layout data
	private Component fixedComponent = null;
	/**
	 * The height defaults to -1 when no height is set. Both size methods report it exactly as
	 * stored.
	 */
	private int height = -1;
	private int gap = 0;
	
	/**
	 * Creates a new stretch layout manager.
	 *
	 * @param height				Height of the layout
	 */
	public StretchLayout(int height){
		setHeight(height);
	}
	/**
	 * Creates a new stretch layout manager.
	 *
	 * @param height				Height of the layout
	 * @param fixedComp				Fixed component
	 */
	public StretchLayout(int height, Component fixedComp){
		setHeight(height);
		setFixedComponent(fixedComp);
	}
	/**
	 * Creates a new stretch layout manager.
	 *
	 * @param height				Height of the layout
	 * @param gap					Gap
	 */
	public StretchLayout(int height, int gap){
		setHeight(height);
		setGap(gap);
	}
	/**
	 * Creates a new stretch layout manager.
	 *
	 * @param height				Height of the layout
	 * @param fixedComp				Fixed component
	 * @param gap					Gap
	 */
	public StretchLayout(int height, Component fixedComp, int gap){
		setHeight(height);
		setFixedComponent(fixedComp);
		setGap(gap);
	}
	/**
	 * Change the component.
	 * Return old value.
	 *
	 * @param newFixedComponent		New fixed component
	 * @return previous				Old fixed comp
	 */
	public Component setFixedComponent(Component newFixedComponent) {
		Component previous = getFixedComponent();
		this.fixedComponent = newFixedComponent;
		return previous;
	}
	/**
	 * Obtain the component.
	 *
	 * @return fixedComp			Component 
	 */
	public Component getFixedComponent() {
		return fixedComponent;
	}
	/**
	 * Change the height of the layout.
	 *
	 * @param newHeight			New height
	 * @return previous			Old height
	 */
	public int setHeight(int newHeight) {
		int previous = getHeight();
		height = newHeight;
		return previous;
	}
	/**
	 * Obtain the height of the layout.
	 *
	 * @return height			Layout height
	 */
	public int getHeight() {
		return height;
	}
	/**
	 * Change the gap of the layout.
	 *
	 * @param newGap			New gap
	 * @return previous			Old gap
	 */
	public int setGap(int newGap) {
		int previous = getGap();
		gap = newGap;
		return previous;
	}
	/**
	 * Obtain the gap of the layout.
	 *
	 * @return gap				Layout gap
	 */
	public int getGap() {
		return gap;
	}
	/**
	 * Get the location of the component within the array.
	 *
	 * @param target			Target container
	 * @param find				Comp to find
	 * @return loc				Index in array
	 */
	public final int indexOf(Container target, Component find) {
		// Returns -1 for a null container or component, and for a component owned by another
		// parent.
		if (find == null || target == null) {
			return -1;
		}
		synchronized(target.getTreeLock()) {
			// Global container comp check
			if( find.getParent() != target) {
				return -1;
			}
			// Component check
			int nmembers = target.getComponentCount();
			for (int i = 0 ; i < nmembers ; i++) {
				Component comp = target.getComponent(i);
				if(comp == find) {
					return i;
				}
			}
		}
		return -1;
	}
	//
	// @override
	//
	/**
	 * Lays out the specified container using this layout.
	 * If the fixed component is not part of the container, the
	 * first component becomes the fixed component. The fixed
	 * component takes the width left over by the other components.
	 *
	 * @param target			Layout container
	 */
	@Override
	public void layoutContainer(Container target) {			
		super.layoutContainer(target);
		synchronized (target.getTreeLock()) {
			int nmembers = target.getComponentCount();
			if (nmembers == 0) {
				return;
			}
			// If the fixed component is unset or not a child, the first child becomes the fixed
			// component. This replacement is stored and lasts beyond this layout pass.
			if ((getFixedComponent() == null) || 
				(indexOf(target, getFixedComponent()) == -1)) {
				setFixedComponent(target.getComponent(0));
			}
			Insets insets = target.getInsets();
			// Null insets are treated as zero on every side.
			if(insets == null) {
				insets = new Insets(0,0,0,0);
			}
			int hgap = getGap();
			// nmembers + 1 gaps are reserved: one before each child and one after the last. For
			// example, width 300, 3 children and gap 4 leave 284. Hidden children are counted too.
			int maxmWidth = target.getWidth() - insets.left - insets.right - ((nmembers+1) * hgap);
			// Every child gets the layout height minus the vertical insets, not its own size.
			int maxmHeight = getHeight() - insets.top - insets.bottom;
			int allocatedWidth = 0;
			// The first child starts one gap in from the left edge. The left inset is added.
			int newX = insets.left + hgap;
			int newY = insets.top;

			// Check availability and fit
			for (int i = 0 ; i < nmembers ; i++) {
				Component comp = target.getComponent(i);
				if (comp.isVisible()) {
					// Non-fixed children always take their minimum width. Only the fixed component
					// stretches.
					int currWidth = (int)comp.getMinimumSize().getWidth();
					if(comp != getFixedComponent()) {
						allocatedWidth += currWidth;
					}
				}
			}
			// Update new adjusted max width
			maxmWidth = maxmWidth - allocatedWidth;
			// When the other children need more than the space left, the fixed component gets
			// width 0 rather than a negative width.
			if(maxmWidth < 0) {
				maxmWidth = 0;
			}
			
			// Display
			for (int i = 0 ; i < nmembers ; i++) {
				Component comp = target.getComponent(i);
				if (comp.isVisible()) {
					int currWidth;
					if(comp == getFixedComponent()) {
						currWidth = maxmWidth;
					} else {
						currWidth = (int)comp.getMinimumSize().getWidth();
					}
					int currHeight = maxmHeight;
					comp.setBounds(newX, newY, currWidth, currHeight);
					
					// Children are placed side by side, each followed by one gap.
					newX = newX + currWidth + hgap;
				}
			}
		}
	}
	/**
	 * Returns the preferred size of this container using this
	 * layout.
	 *
	 * @param target			Layout container
	 * @return preferredSize	Preferred size of the panel
	 */
	public Dimension preferredLayoutSize(Container target) {
		synchronized (target.getTreeLock()) {
			int nmembers = target.getComponentCount();
			int hgap = getGap();
			// Preferred width counts every child, visible or not, plus the n + 1 gaps and the
			// horizontal insets.
			int width = (nmembers + 1) * hgap;
			for (int i = 0 ; i < nmembers ; i++) {
				Component comp = target.getComponent(i);
				width = (int)(width + comp.getPreferredSize().getWidth());
			}
			Insets insets = target.getInsets();
			if(insets == null) {
				insets = new Insets(0,0,0,0);
			}
			return new Dimension(width + insets.left + insets.right,
								getHeight());
		}
	}
	/**
	 * Returns the minimum size of this container using this
	 * layout.
	 *
	 * @param target			layout container
	 * @return minimumSize		Minimum size of the panel
	 */
	public Dimension minimumLayoutSize(Container target) {
		synchronized (target.getTreeLock()) {
			int nmembers = target.getComponentCount();
			int hgap = getGap();
			// Minimum width uses the same sum as the preferred width, but with minimum child
			// widths.
			int width = (nmembers + 1) * hgap;
			for (int i = 0 ; i < nmembers ; i++) {
				Component comp = target.getComponent(i);
				width = (int)(width + comp.getMinimumSize().getWidth());
			}
			Insets insets = target.getInsets();
			if(insets == null) {
				insets = new Insets(0,0,0,0);
			}
			return new Dimension(width + insets.left + insets.right,
								getHeight());
		}
	}
}
