/*
 * Registered with the progress monitor so that a user cancel sets the canceled flag on the
 * TemplateModelFactory given at construction; the factory then reacts to the flag during its work.
 */
package app.zentafen;

import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import app.codegen4.CancelListener;
import app.codegen4.ProgressMonitor2;

public class PhpCancelListener implements CancelListener {
	private TemplateModelFactory factory;
	
	public PhpCancelListener(PhpGenerator owner, TemplateModelFactory factory) {
		this.owner = owner;
		
		initFactory(factory);
	}
	
	protected void initFactory(TemplateModelFactory factory) {
		setFactory(factory);
	}
	
	protected void setFactory(TemplateModelFactory value) {
		this.factory = value;
	}
	
	public TemplateModelFactory getFactory() {
		return this.factory;
	}
	
	// <> CancelListener
	
	public void cancel(ProgressMonitor2 monitor) {
		// The monitor argument is not used; the cancel acts on the stored factory alone.
		getFactory().setCanceled(true);
	}


	final PhpGenerator owner;
}
