package com.vp.jaltator.plugin.umlpluginmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * A state. Model type 'w'.
 */
public class StateImpl extends ModelElementImpl implements State {
	private final List internalTransitions = new ArrayList();

	public InternalTransition[] getInternalTransitions() {
		prepare();
		return (InternalTransition[]) internalTransitions.toArray(new InternalTransition[internalTransitions.size()]);
	}

	public void r_addInternalTransition(InternalTransition item) {
		if (item != null && !internalTransitions.contains(item)) {
			internalTransitions.add(item);
		}
	}

	public char getModelType() {
		return 'w';
	}
}
