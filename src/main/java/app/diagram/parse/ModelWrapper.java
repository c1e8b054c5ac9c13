/*
 * Wraps a ready-made DefaultConnection as a Loader without an XML node, so it can serve as a model
 * supplier; init, load and release do nothing.
 */
package app.diagram.parse;

import app.visio.events.Loader;
import app.visio.events.ModelSupplier;
import app.visio.model.DefaultConnection;

public class ModelWrapper extends Loader implements ModelSupplier {
	private DefaultConnection model;
	
	public ModelWrapper(DefaultConnection model) {
		super(null);
		this.model = model;
	}
	
	public DefaultConnection getModel() {
		return this.model;
	}
	
	@Override
	public void init() {}
	@Override
	public void load() {}
	@Override
	public void release() {}
}
