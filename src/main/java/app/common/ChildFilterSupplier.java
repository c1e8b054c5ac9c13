package app.common;

import app.model.ChildFilter;

/**
 * Hands a chooser the property whose elements it offers, read anew on each call.
 */
public interface ChildFilterSupplier {

	ChildFilter getChildFilter();
}
