/*
 * Menu action that hands the primary diagram, the server diagram and the view item captured when
 * the menu was built to the panel's share-layers dialog.
 */
package app.notify;

import com.vp.selritia.model.TWKDiagram;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.diagram.Diagram2;

class ShareLayersListener implements ActionListener
{
	final Diagram2			model;
	final TWKDiagram	diagram;
	final ElementItem			selected;
	final SelriTiaTopicsPanel	panel;

	ShareLayersListener(SelriTiaTopicsPanel panel, Diagram2 primary, TWKDiagram diagram, ElementItem viewItem)
	{
		this.panel = panel;
		model = primary;
		this.diagram = diagram;
		selected = viewItem;
	}

	public void actionPerformed(ActionEvent e)
	{
		panel.shareLayers(model, diagram, selected);
	}
}
