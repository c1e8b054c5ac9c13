package app.items;

import app.diff.ChangeState;

/**
 * A change item whose own property changes (states) the details panels list, one row each.
 */
public interface ParameterSection {

	ChangeState[] getStates();
}
