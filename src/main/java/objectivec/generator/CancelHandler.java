/*
 * Connects cancellation to the template model factory. ObjectiveCGenerator registers it as a step
 * on the progress monitor, and when the monitor calls cancel it sets the factory's canceled flag.
 */
package objectivec.generator;

import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import app.codegen4.CancelListener;
import app.codegen4.ProgressMonitor2;

public class CancelHandler implements CancelListener {
	private TemplateModelFactory factory;
	final ObjectiveCGenerator owner;

	public CancelHandler(ObjectiveCGenerator owner, TemplateModelFactory factory) {
		this.owner = owner;
		this.initFactory(factory);
	}

	protected void initFactory(TemplateModelFactory factory) {
		this.setFactory(factory);
	}

	protected void setFactory(TemplateModelFactory factory) {
		this.factory = factory;
	}

	public TemplateModelFactory getFactory() {
		return this.factory;
	}

	/**
	 * Only the factory given at construction is flagged, and a null factory there would make this
	 * throw NullPointerException.
	 */
	public void cancel(ProgressMonitor2 monitor) {
		this.getFactory().setCanceled(true);
	}
}
