/*
 * Answers tooltip requests with RevisionHistoryPanel.getDiagramElementTooltip for the given mouse
 * event.
 */
package app.checkout;

import java.awt.event.MouseEvent;

class TooltipProviderThree implements TooltipProvider {	final RevisionHistoryPanel panel;TooltipProviderThree(RevisionHistoryPanel i_panel) { panel = i_panel; }public String getToolTip(MouseEvent i_event) { return panel.getDiagramElementTooltip(i_event); }}
