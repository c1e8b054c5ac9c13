/*
 * Supplies icons, never text, for element parts in the resource dialog. The icon comes from the
 * part's metamodel element when that element is an IconSource.
 */
package app.search;

import java.awt.Component;

import javax.swing.Icon;

import app.fields.ElementHandle;
import app.fields.ElementNode;
import app.fields.ElementRenderer;
import app.model.IconSource;
import app.model.ModelElement3;

class ResourceIconProvider extends ElementRenderer {
	/**
	 * Icon created once and used for every element
	 * that has no icon of its own.
	 */
	private Icon cachedIcon = null;

	final ResourceSelectDialog owner;
	
	ResourceIconProvider(ResourceSelectDialog owner) {
		this.owner = owner;
	}
	
	public String text(ElementHandle hook) {
		return "";
	}
	
	public Icon icon(ElementHandle hook, Component textRenderer) {
		// Casting through Object lets this instanceof test compile whatever the relation between
		// the handle and node types.
		if ((Object)hook instanceof ElementNode) {
			ModelElement3 item = ((ElementNode)(Object)hook).getPart().getMetaModelElement();
			Icon icon = null;
			if (item instanceof IconSource) {
				icon = ((IconSource)item).getIcon();
				if (icon == null) {
					// create the fallback icon once
					if (cachedIcon == null) {
						// Created by the first IconSource that lacks an icon. Every later element
						// without an icon reuses it, whatever its type.
						cachedIcon = ((IconSource)item).createIcon(textRenderer);
					}
					icon = cachedIcon;
				}
			}
			// Null when the metamodel element is not an IconSource.
			return icon;
		}
		return null;
	}
}
