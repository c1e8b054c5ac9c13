/*
 * Adds nothing of its own; it only inherits UiResources.
 */
package v.reorder;

import app.dropdown.UiResources;

public interface ReorderView extends UiResources {

}
