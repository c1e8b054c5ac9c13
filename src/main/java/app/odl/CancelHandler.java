package app.odl;

import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import app.codegen4.CancelListener;
import app.codegen4.ProgressMonitor2;

/**
 * The cancel listener handling cancel request.
 *
 */
public class CancelHandler implements CancelListener {

	/**
	 * Held so cancel can flag the factory that is running generation.
	 */
	private TemplateModelFactory modelFactory;
	final OdlGenerator generator;

	/**
	 * Instantiates a new cancel handler.
	 * 
	 * @param factory the model factory of generator
	 */
	public CancelHandler(OdlGenerator generator, TemplateModelFactory factory) {
		this.generator = generator;
		setFactory(factory);
	}

	/**
	 * Sets the template model factory.
	 * 
	 * @param factory
	 *            the template model factory
	 */
	protected void setFactory(TemplateModelFactory factory) {
		storeFactory(factory);
	}

	/**
	 * Stores the template model factory.
	 * 
	 * @param factory
	 *            the template model factory
	 */
	protected void storeFactory(TemplateModelFactory factory) {
		modelFactory = factory;
	}

	/**
	 * Returns the template model factory.
	 * 
	 * @return the template model factory
	 */
	public TemplateModelFactory getFactory() {
		return modelFactory;
	}

	/**
	 * Sets canceled to factory.
	 * 
	 * @see app.codegen4.CancelListener#cancel(ProgressMonitor2)
	 */
	public void cancel(ProgressMonitor2 monitor) {
		// Cancelling only sets a flag on the factory, and the factory decides when to stop; this
		// fails if no factory was set.
		getFactory().setCanceled(true);
	}

}
