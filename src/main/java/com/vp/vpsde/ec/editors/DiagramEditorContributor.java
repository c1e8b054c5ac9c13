package com.vp.vpsde.ec.editors;

import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.part.EditorActionBarContributor;

import com.vp.vpsde.ec.VPSDEECPlugin;

/**
 * The contributor of the diagram file editors (plugin.xml's contributorClass of each): the workbench
 * hands it the action bars of the editors, whose tool bar the editor manager's actions
 * (editoractions.xml) fill, and whose global handlers they replace.
 */
public class DiagramEditorContributor extends EditorActionBarContributor {

	public void init(IActionBars bars) {
		super.init(bars);
		VPSDEECPlugin.getDefault().getEditorManager().getActions().contributeToActionBars(bars);
	}

	public void contributeToToolBar(IToolBarManager toolBar) {
		VPSDEECPlugin.getDefault().getEditorManager().getActions().contributeToToolBar(toolBar);
	}
}
