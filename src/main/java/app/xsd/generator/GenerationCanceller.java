/*
 * Passes a monitor's cancel request on to a template model factory: XsdGenerator registers one per
 * run through monitor.addStep, and cancel sets that factory's canceled flag, so a factory must
 * have been supplied before cancel runs.
 */
package app.xsd.generator;

import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import app.codegen4.CancelListener;
import app.codegen4.ProgressMonitor2;

public class GenerationCanceller implements CancelListener {

    private TemplateModelFactory factory;

    public GenerationCanceller(XsdGenerator owner, TemplateModelFactory factory) {
        setFactory(factory);
    }

    protected void setFactory(TemplateModelFactory factory) {
        assignFactory(factory);
    }

    protected void assignFactory(TemplateModelFactory factory) {
        this.factory = factory;
    }

    public TemplateModelFactory getFactory() {
        return this.factory;
    }

    public void cancel(ProgressMonitor2 monitor) {
        getFactory().setCanceled(true);
    }
}
