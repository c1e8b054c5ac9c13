package app.teamwork2;

import java.util.ArrayList;
import app.model.ModelDefinition;

/**
 * Reference rule that forwards to a ReferenceCollector with a fixed address.
 */
class ModelCollectorAdapter implements ReferenceRule {
	final ReferenceCollector sink;
	private final String address;
	
	public ModelCollectorAdapter(ReferenceCollector sink, String address) {
		this.sink = sink;
		this.address = address;
	}
	
	
	/** 
	 * Passes the definition and the list to the collector together with the
	 * address of this adapter.
	 */
	public void apply(ModelDefinition definition, ArrayList toResolve) {
		// Every call uses the address fixed at construction.
		sink.collectValueSpecifications(definition, address, toResolve);
	}
}
