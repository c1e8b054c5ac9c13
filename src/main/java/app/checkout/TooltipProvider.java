/*
 * Supplies tooltip text for a mouse event; TooltipTableView asks it for every tooltip.
 */
package app.checkout;

import java.awt.event.MouseEvent;

interface TooltipProvider {	String getToolTip(MouseEvent i_event);}
