/*
 * Links a progress monitor's cancel step to a template model factory: it keeps the factory passed
 * to its constructor and sets that factory's canceled flag when cancel is called.
 */
package objectivec2.settings;

import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import app.codegen4.CancelListener;
import app.codegen4.ProgressMonitor2;

public class FactoryCancelListener implements CancelListener {

    private TemplateModelFactory factory;
    
    public FactoryCancelListener(ObjectiveC2Generator owner, TemplateModelFactory factory) {
        super();
        initFactory(factory);
    }

    protected void initFactory(TemplateModelFactory factory) {
        setFactory(factory);
    }

    protected void setFactory(TemplateModelFactory factory) {
        this.factory = factory;
    }
    
    /**
     * @return  the factory
     */
    public TemplateModelFactory getFactory() {
        return factory;
    }

    /**
     * The factory checks this flag itself, so cancelling only signals it and does not stop work on
     * the calling thread.
     */
    public void cancel(ProgressMonitor2 monitor) {
        TemplateModelFactory factory = getFactory();
        factory.setCanceled(true);
    }
    
}
