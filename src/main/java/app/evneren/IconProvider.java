/*
 * Lets a tree node supply its own icon to DocTreeCellRenderer.
 */
package app.evneren;

import javax.swing.Icon;

interface IconProvider {
    Icon getIcon();
}
