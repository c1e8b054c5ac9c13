/*
 * Passes a progress monitor's cancel request on to the template model factory given at
 * construction by setting that factory's canceled flag. The factory can be read back or replaced
 * through the accessors.
 */
package idl.generator;

import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import app.codegen4.CancelListener;
import app.codegen4.ProgressMonitor2;

public class CancelHandler implements CancelListener {


    protected void initFactory(TemplateModelFactory factory) {
        this.setFactory(factory);
    }

    protected void setFactory(TemplateModelFactory factory) {
        this.factory = factory;
    }


    public TemplateModelFactory getFactory() {
        return this.factory;
    }


    public CancelHandler(IdlGenerator generator, TemplateModelFactory factory) {
        this.generator = generator;
        this.initFactory(factory);
    }


    /**
     * The monitor argument is not used. The cancel signal reaches the generation run only through
     * the factory's flag.
     */
    public void cancel(ProgressMonitor2 progressMonitor) {
        this.getFactory().setCanceled(true);
    }


    private TemplateModelFactory factory;
    final IdlGenerator generator;

}
