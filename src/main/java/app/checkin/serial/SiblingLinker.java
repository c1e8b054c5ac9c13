/*
 * Links two model elements as each other's removals, unless the first already lists the second.
 */
package app.checkin.serial;

import app.checkin.ModelElement2;

public class SiblingLinker implements Comparer {

	public void compare(ModelElement2 e1, ModelElement2 e2) {
		if( !e1.hasRemoval(e2) ) {
			e1.addRemoval(e2);
			e2.addRemoval(e1);
		}
	}

}
