package app.layout4;

import java.util.ArrayList;
import java.util.List;

/**
 * A composite layout action that combines several chainable
 * layout actions with a final layouter that is used after the
 * last step.
 **/
public class ChainedAction implements Layouter {
	private List steps = new ArrayList();
	/**
	 * Becomes the next of the last step each time the chain is linked.
	 */
	private Layouter tail;

	
  /**
   * Creates a new action chain for the given action step, 
   * using the given layouter as terminator for the list.
   * @param first the first layout action step to execute
   * @param tail the final layouter to run.
   */
	public ChainedAction(ChainableLayouter first, Layouter tail) {
		prependStep(first);
		this.tail = tail;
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
	 * Links the steps of the chain, with the final layouter after the last step, and
	 * asks the first step whether the chain can handle the graph.
   */
  public boolean canRun(GraphAdapter graph) {
  	// Linking happens before the first step is asked, since it may consult its successors; steps
  	// added later are picked up here.
  	for (int i = 0; i < steps.size() - 1; i++)
  		getStep(i).setNext( getStep(i+1) );
  	getStep( steps.size() - 1 ).setNext( tail );
  	
  	// Only the first step is asked; the rest of the answer depends on how it forwards to its next.
  	return getStep(0).canRun(graph);
  }

	/**
	 * Relinks like canRun, so run works even if canRun was never called.
	 */
	public void run(GraphAdapter graph) {
  	for (int i = 0; i < steps.size() - 1; i++)
  		getStep(i).setNext( getStep(i+1) );
  	getStep( steps.size() - 1 ).setNext( tail );
  	
  	getStep(0).run(graph);
	}

	private ChainableLayouter getStep(int i) {
		return (ChainableLayouter) steps.get( i );
	}  		
}
