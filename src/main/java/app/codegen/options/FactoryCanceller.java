/*
 * Adapter that DelphiGenerator registers as a monitor step, so cancelling the progress monitor
 * sets the template factory's canceled flag.
 */
package app.codegen.options;

import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import app.codegen4.CancelListener;
import app.codegen4.ProgressMonitor2;

public class FactoryCanceller implements CancelListener {

	private TemplateModelFactory factory;

	public FactoryCanceller(TemplateModelFactory factory) {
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

	@Override
	public void cancel(ProgressMonitor2 monitor) {
		TemplateModelFactory factory = getFactory();
		// The monitor argument is not used. DelphiGenerator.generate2 catches the
		// CanceledException that ends a cancelled run.
		factory.setCanceled(true);
	}

}
