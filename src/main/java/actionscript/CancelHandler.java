/*
 * Connects the progress monitor's cancel action to a template model factory. ActionScriptGenerator
 * registers one through monitor.addStep, and cancel sets that factory's canceled flag.
 */
package actionscript;

import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import app.codegen4.CancelListener;
import app.codegen4.ProgressMonitor2;

public class CancelHandler implements CancelListener {
    private TemplateModelFactory factory;
    
    public CancelHandler(ActionScriptGenerator generator, TemplateModelFactory factory) {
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
     * Reads the factory through getFactory, so a subclass that overrides it changes which factory
     * is canceled.
     */
    public void cancel(ProgressMonitor2 monitor) {
    	getFactory().setCanceled(true);
    }
}
