package app.layout4;

import java.util.ArrayList;
import java.util.List;

/**
 * A composite layout action that combines several chainable
 * layout actions with the decorated layouter that is used after the
 * last step.
 * This runs the steps of this action chain one after another, and then
 * runs the decorated layouter on the layout graph. 
 **/
public class ActionChain extends LayouterDecorator {
  /**
   * List order is execution order; the first step runs first.
   */
  private List steps = new ArrayList();

  /**
   * Creates a new action chain without steps.
   */
  public ActionChain() {
  	
  }

  /**
   * Creates a new action chain for the given action steps.
   * @param first the first layout action step to execute
   * @param last the final step to run.
   */
  public ActionChain(ChainableLayouter first, ChainableLayouter last) {
    this();
  	steps.add( first );
  	steps.add( last );
  }


	/**
	 * Add a step at the head of the chain.
	 * @see #getSteps()
	 */
	public void prependStep(ChainableLayouter step) {
		steps.add( 0, step );
	}

	/**
	 * Get steps.
	 */
	public List getSteps() {
		return steps;
	}

	/**
	 * Add a step at the tail of the chain.
	 * @see #getSteps()
	 */
	public void appendStep(ChainableLayouter step) {
		steps.add( step );
	}
  
  /**
   * Accepts any graph; neither the steps nor the decorated layouter are asked.
   */
  public boolean canRun(GraphAdapter graph) {
    return true;
  }

	/**
	 * Links are rebuilt on every run, so steps added after construction take part. Needs at least
	 * one step: with none, getStep(-1) throws.
	 */
	public void run(GraphAdapter graph) {
		for (int i = 0; i < steps.size() - 1; i++)
			getStep(i).setNext( getStep(i+1) );
		// The last step hands over to the decorated layouter.
		getStep( steps.size() - 1 ).setNext( getLayouter() );

		getStep(0).run(graph);
	}

	private ChainableLayouter getStep(int i) {
		return (ChainableLayouter) steps.get( i );
	} 
  
	
}
