/*
 * Answers tooltip requests with RevisionHistoryPanel.getDiagramTooltip for the given mouse event.
 */
package app.checkout;

import java.awt.event.MouseEvent;

class TooltipProviderTwo implements TooltipProvider {	final RevisionHistoryPanel panel;TooltipProviderTwo(RevisionHistoryPanel i_panel) { panel = i_panel; }public String getToolTip(MouseEvent i_event) { return panel.getDiagramTooltip(i_event); }}
