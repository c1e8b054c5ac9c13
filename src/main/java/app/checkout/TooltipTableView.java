/*
 * ObjectTable over a given model that takes its tooltip text from the supplied provider for each
 * mouse event, so one table class can show different kinds of tooltip.
 */
package app.checkout;

import java.awt.event.MouseEvent;

import javax.swing.table.TableModel;

import app.table.ObjectTable;

class TooltipTableView extends ObjectTable {	final TooltipProvider content;	final RevisionHistoryPanel panel;TooltipTableView(RevisionHistoryPanel i_panel, TableModel i_base, TooltipProvider i_content) { super(i_base); panel = i_panel; content = i_content; }@Override public String getToolTipText(MouseEvent i_event) { return content.getToolTip(i_event); }}
