/*
 * Holds a fixed, ordered list of style handlers and returns the first one that accepts a given
 * tag.
 */
package app.style3;

import java.util.ArrayList;
import java.util.Collection;

import app.style2.BackgroundColorHandler;
import app.style2.FontHandler;
import app.style2.ForegroundColorHandler;

public class StyleHandlerRegistry {
	
	private final StyleHandler[] handlers;

	/**
	 * Order matters because findHandler returns the first match; the three style2 handlers are
	 * checked last.
	 */
	public StyleHandlerRegistry() {
		Collection h = new ArrayList();
		h.add(new FillStyleHandler());
		h.add(new FillOpacityStyleHandler());
		h.add(new StrokeStyleHandler());
		h.add(new FontColorStyleHandler());
		h.add(new FontFamilyStyleHandler());
		h.add(new FontSizeStyleHandler());
		h.add(new NamespaceStyleHandler());
		h.add(new AttributeCompartmentStyleHandler());
		h.add(new OperationCompartmentStyleHandler());
		h.add(new BackgroundColorHandler());
		h.add(new ForegroundColorHandler());
		h.add(new FontHandler());
		this.handlers = new StyleHandler[h.size()];
		h.toArray(this.handlers);
	}

	/**
	 * Returns null when no handler claims the tag.
	 */
	public StyleHandler findHandler(String tag) {
		StyleHandler[] handlers_ = handlers;
		for (int i = 0, n = (handlers_ == null) ? 0 : handlers_.length; i < n; i++) {
			StyleHandler h = handlers_[i];
			if (h.matches(tag)) {
				return h;
			}
		}
		return null;
	}

}
