/*
 * Adapts a ValueSource to the platform's Computable so that its value can be computed inside
 * either a read action or a write action.
 */
package app.arm;

import com.intellij.openapi.util.Computable;

class ReadActionComputable implements Computable{
	final AppActionRunner _eal;
	private ValueSource task = null;
	public ReadActionComputable(AppActionRunner owner, ValueSource action){
		super();
		_eal = owner;
		task = action;
	}

	public Object compute() {
		return task.getValue();
	}
	
}
