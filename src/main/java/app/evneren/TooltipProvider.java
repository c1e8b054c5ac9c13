/*
 * Lets a tree node give tooltip text to DocTreeCellRenderer.
 */
package app.evneren;

interface TooltipProvider {
    String getTooltip();
}
