/*
 * Answers tooltip requests with RevisionHistoryPanel.getModelElementTooltip for the given mouse
 * event.
 */
package app.checkout;

import java.awt.event.MouseEvent;

class TooltipProviderOne implements TooltipProvider {	final RevisionHistoryPanel panel;TooltipProviderOne(RevisionHistoryPanel i_panel) { panel = i_panel; }public String getToolTip(MouseEvent i_event) { return panel.getModelElementTooltip(i_event); }}
