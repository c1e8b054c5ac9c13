/*
 * Declares a single source of a list of items.
 */
package app.editor.menu;

import java.util.List;

interface ListSupplier {
   List items();
}
