/*
 * Cancel listener that RubyGenerator adds to its progress monitor with addStep; its cancel call
 * sets the canceled flag on the template model factory it was built with.
 */
package app.ruby.config;

import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import app.codegen4.CancelListener;
import app.codegen4.ProgressMonitor2;

public class CancelHandler
    implements CancelListener
{
    private TemplateModelFactory factory;

    public CancelHandler(final RubyGenerator parent, final TemplateModelFactory factory) {
        super();
        setFactory(factory);
    }

    protected void setFactory(final TemplateModelFactory factory) {
        // The factory is stored through assignFactory, so a subclass can intercept the assignment.
        assignFactory(factory);
    }

    protected void assignFactory(final TemplateModelFactory value) {
        this.factory = value;
    }

    public TemplateModelFactory getFactory() {
        return this.factory;
    }
    
    public void cancel(final ProgressMonitor2 source) {
        getFactory().setCanceled(true);
    }
}
