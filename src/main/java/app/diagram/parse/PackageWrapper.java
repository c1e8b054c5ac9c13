/*
 * Wraps an existing Frame2 as a Loader with no XML node, exposing it as a view supplier; its three
 * lifecycle methods do nothing.
 */
package app.diagram.parse;

import app.visio.events.Loader;
import app.visio.events.ViewSupplier;
import app.visio.model.Frame2;

public class PackageWrapper extends Loader implements ViewSupplier {
	private Frame2 pkg;
	
	public PackageWrapper(Frame2 pkg) {
		super(null);
		this.pkg = pkg;
	}
	
	public Frame2 getView() {
		return this.pkg;
	}

	@Override
	public void init() {}
	@Override
	public void load() {}
	@Override
	public void release() {}
}
