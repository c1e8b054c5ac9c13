package com.vp.vpsde.ec.ui.perspectives;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

import com.vp.vpsde.ec.VPSDEECPlugin;

/**
 * The Modeling perspective (plugin.xml's com.vp.vpsde.ec.perspectives.ModelingPerspective), which an opened
 * project's model asks to switch to: its page layout is the page content builder's (createLayout, addViews).
 */
public class ModelingPerspective implements IPerspectiveFactory {

	public void createInitialLayout(IPageLayout layout) {
		VPSDEECPlugin.getDefault().getPageContentBuilder().createLayout(layout);
		VPSDEECPlugin.getDefault().getPageContentBuilder().addViews(layout);
	}
}
