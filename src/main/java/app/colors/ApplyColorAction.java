/*
 * Menu action that, when performed, hides the ElementValidator it was built with and then passes
 * its stored elements, color targets and color to FormatMenuBuilder.applyBackground. All five
 * values are fixed at construction, so each offered color needs its own action instance.
 */
package app.colors;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.Color;
import java.awt.event.ActionEvent;

import app.dependents.ElementValidator;
import app.actions.ActionBase;
import app.diagram.DiagramElement;

class ApplyColorAction extends ActionBase
{
	final Color color;
	
	final DiagramElement[] elements;
	
	final ColorTarget[] colorEntries;
	
	final ElementValidator dialog;
	
	final FormatMenuBuilder panel;

	ApplyColorAction(FormatMenuBuilder panel, ElementValidator dialog,
			DiagramElement[] elements, ColorTarget[] colorEntries, Color color) 
	{
		super();
		this.panel = panel;
		this.dialog = dialog;
		this.elements = elements;
		this.colorEntries = colorEntries;
		this.color = color;
	}
	
	@Override
	public void performAction(VPAction action, VPContext context, ActionEvent event) 
	{
		dialog.setVisible(false);
	 	panel.applyBackground(elements, colorEntries, color);
	}
}
