/*
 * Lets a progress monitor's cancel request stop template model work by setting the canceled flag
 * on the TemplateModelFactory this listener was created with.
 */
package torvavel.ui;

import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import app.codegen4.CancelListener;
import app.codegen4.ProgressMonitor2;

public class FactoryCancelListener implements CancelListener {

	private TemplateModelFactory factory;

	final JavaTemplateGenerator generator;

	public FactoryCancelListener(JavaTemplateGenerator generator, TemplateModelFactory factory) {
		this.generator = generator;
		initialize(factory);
	}

	protected void initialize(TemplateModelFactory factory) {
		setFactory(factory);
	}

	protected void setFactory(TemplateModelFactory factory) {
		this.factory = factory;
	}

	public TemplateModelFactory getFactory() {
		return factory;
	}

	/**
	 * The monitor argument is not consulted; cancelling only sets the factory's flag.
	 */
	public void cancel(ProgressMonitor2 progressMonitor) {
		getFactory().setCanceled(true);
	}

}
