package app.uml.mapping3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Per-layout mutable state shared across recursive operand layouts; all maps are keyed by model
 * element id.
 */
class LayoutState
{
	public final Map lifelines = new HashMap ();
	public final Map executions = new HashMap ();
	public final Map messages = new HashMap ();
	public final Map fragments = new HashMap ();
	public final Map interactionUses = new HashMap ();
	
	/**
	 * Ids of messages already plotted, so a message met again is not advanced twice.
	 */
	public final Collection sentMessages = new ArrayList (); // message ids
	
	// sequence diagram layout algorithm scratchpad: track finishing executions by fragment id
	public final Map executionsByFinish = new HashMap ();
	
	// sequence diagram layout algorithm scratchpad: track deferred execution finishes
	// (for message finishes forward search)
	public final Collection deferredFinishes = new ArrayList ();
}
