/*
 * A cancel step registered with the progress monitor by generate2. When the monitor calls cancel,
 * it marks the template factory it was given at construction as cancelled.
 */
package ada95;

import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import app.codegen4.CancelListener;
import app.codegen4.ProgressMonitor2;

public class FactoryCancelListener implements CancelListener {
	private TemplateModelFactory factory;

	final Ada95Generator generator;
	
	public FactoryCancelListener(final Ada95Generator _generator, TemplateModelFactory factory) {
		
		generator = _generator;
		
		initFactory(factory);
	}
	
	protected void initFactory(TemplateModelFactory factory) {
		setFactory(factory);
	}
	
	protected void setFactory(TemplateModelFactory factory) {
		this.factory = factory;
	}
	
	public TemplateModelFactory getFactory() {
		return factory;
	}

	/**
	 * Relies on the factory set in the constructor; a null factory throws NullPointerException
	 * here.
	 */
	public void cancel(ProgressMonitor2 monitor) {
		getFactory().setCanceled(true);
	}

}
