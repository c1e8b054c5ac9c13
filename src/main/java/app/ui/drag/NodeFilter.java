package app.ui.drag;

import app.overlay.Region;

/**
 * This filter is used to determine whether or not an area is
 * acceptable.
 */
public interface NodeFilter {

	 /**
     * Returns whether or not the specified node is acceptable.
     * @param node the element to test
     * @return true if this filter accepts the specified element
     */
    boolean accepts(Region node);
}
