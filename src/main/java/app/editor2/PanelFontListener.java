/*
 * On a font change, writes the base size to both the font config and the diagram options, then
 * updates the grow and shrink action flags from all three fonts. After that it sets the UI-scaled
 * base font on every direct component of the items panel. The glue component also gets fixed
 * preferred and minimum sizes derived from the scaled font.
 */
package app.editor2;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import app.config2.AppConfig;
import app.editor.FontChangeListener;
import app.settings2.OptionsRegistry;
import app.util.UiScale;
import app.style.FontGrowHelper;
import app.style.FontShrinkHelper;

class PanelFontListener implements FontChangeListener {
	public PanelFontListener(ConfirmationPanel panel) {
		super();
		this.panel = panel;
	}
	private final ConfirmationPanel panel;


	@Override
	public void onFontChanged(Font base, Font bold, Font italic) {
		// store font size
		AppConfig.getInstance().getFontConfig().setFontSize(base.getSize());
		OptionsRegistry.getInstance().getDiagramOptions().setFontSize(base.getSize());
		
		// update size flags for font resizing actions
		boolean grow = FontGrowHelper.isGrowable(base, bold, italic);
		boolean shrink = FontShrinkHelper.isShrinkable(base, bold, italic);
		panel.updateFontFlag(grow, "fontSizeGrow");
		panel.updateFontFlag(shrink, "fontSizeShrink");
		
		// guard
		Component[] comps = panel.itemsPanel.getComponents();
		if(comps == null) return;
		
		// update fonts of the panel's components
		base = UiScale.getInstance().scaleFont(base);
		for(var comp : comps) {
			comp.setFont(base);
			// special treatment for glue component
			if(panel.glue == comp) {
				// For a scaled size of 16, the glue becomes (2*padX+16) wide and (2*padY+16) tall,
				// matching one margin and line slot.
				int offsetY = (ConfirmationPanel.padY*2) + base.getSize();
				int offsetX = (ConfirmationPanel.padX*2) + base.getSize();
				var dimens = new Dimension(offsetX, offsetY);
				comp.setPreferredSize(dimens);
				comp.setMinimumSize(dimens);
			}
		}
	}

}
