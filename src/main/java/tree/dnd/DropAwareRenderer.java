package tree.dnd;

import javax.swing.tree.TreeCellRenderer;

/**
 * The DropAwareRenderer indicates that the renderer which displays drop elements should provide the means
 * to render the drop target and signal its appearance to the user
 */
public interface DropAwareRenderer extends TreeCellRenderer
{
	
	/**
	 * The size, in pixels, of the arrows for a drop target
	 */
	public static final int DROP_ARROW_SIZE = 3;
	
	/**
	 * The margin, in pixels, used when painting the drop target.
	 */
	public static final int DROP_MARGIN = 2 * DROP_ARROW_SIZE + 2;

	/**
	 * Add the native renderer
	 * @param delegate The renderer to draw directly.
	 */
	public void setDelegate(TreeCellRenderer delegate);

	/**
	 * Place the drop target element at the given renderer.
	 * When this object is rendered it should add the drop indicator to the item.
	 * 
	 * @param element The target element for dropping.
	 */
	public void setDropTarget(Object element);
}
