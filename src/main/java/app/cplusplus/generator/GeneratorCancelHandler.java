/*
 * Links cancellation on the progress monitor to the template model factory.
 * CPlusPlusGenerator.generate2 registers an instance through monitor.addStep, and when the monitor
 * cancels, cancel sets the factory's canceled flag. generate2 catches CanceledException and
 * returns its partial result group.
 */
package app.cplusplus.generator;

import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import app.codegen4.CancelListener;
import app.codegen4.ProgressMonitor2;

public class GeneratorCancelHandler implements CancelListener {
	
	// -----------------------------------------------------------------------------------------------
	// Data structures.
	// -----------------------------------------------------------------------------------------------
  private TemplateModelFactory factory;
      
  // -----------------------------------------------------------------------------------------------
  // Constructors.
  // -------------------------------------------------------------------------------------------------
	public GeneratorCancelHandler(CPlusPlusGenerator owner, TemplateModelFactory factory) {
		super();
		// Only the factory is stored; the owner argument is not kept.
		initialize(factory);
		}
	
	protected void initialize(TemplateModelFactory value) {
    setFactory(value);
		}
    
	protected void setFactory(TemplateModelFactory value) {
    	factory = value;
      }
    
	public TemplateModelFactory getFactory() {
		return factory;
		}
	
	// -----------------------------------------------------------------------------------------------
	// CancelListener Overrides.
	// -----------------------------------------------------------------------------------------------
  @Override
  public void cancel(ProgressMonitor2 monitor) {
    // If the handler was built with a null factory, this throws NullPointerException.
    getFactory().setCanceled(true);
  	}

	}
