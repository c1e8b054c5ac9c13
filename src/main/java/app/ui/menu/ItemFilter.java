/*
 * Decides in populate whether an element goes into allItems or into the hidden list.
 */
package app.ui.menu;

import app.model.ModelElement3;

interface ItemFilter {
    boolean accepts(ModelElement3 entry);
}
