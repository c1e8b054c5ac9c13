/*
 * Applies the caption alignment chosen in CaptionAlignmentMenu to that menu's element within one
 * compound edit.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.command.CreateCommand;
import app.undo.CompoundEdit;
import app.shape.CaptionAlignmentHolder;

class CaptionAlignmentAction extends ActionBase
{
	final CaptionAlignmentMenu owner;

	CaptionAlignmentAction(CaptionAlignmentMenu owner)
	{
		this.owner = owner;
	}

	public void performAction(VPAction action, VPContext context,
														ActionEvent actionEvent)
	{
		CompoundEdit ce = new CompoundEdit();
		// The create command is added before begin, so the alignment change made between begin and
		// end belongs to this edit.
		ce.add(new CreateCommand(owner.m_element, "Caption Alignment", 1));
		ce.begin(0);
		CaptionAlignmentHolder capAlign = (CaptionAlignmentHolder) owner.m_element;
		// The clicked item's action command is parsed as the new alignment. A command that is not
		// a decimal number makes Integer.parseInt throw NumberFormatException.
		capAlign.setCaptionAlignment(Integer.parseInt(actionEvent.getActionCommand()));
		ce.end();
	}
}
