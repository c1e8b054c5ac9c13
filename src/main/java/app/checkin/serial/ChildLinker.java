/*
 * Links two model elements as each other's additions, unless the first already lists the second.
 */
package app.checkin.serial;

import app.checkin.ModelElement2;

public class ChildLinker implements Comparer {

	public void compare(ModelElement2 e1, ModelElement2 e2) {
		if( !e1.hasAddition(e2) ) {
			e1.addAddition(e2);
			e2.addAddition(e1);
		}
	}

}
