/*
 * Creates OrmActionGroup instances, passing itself in as their parent factory.
 */
package app.menu.actions;

import com.intellij.openapi.actionSystem.ActionGroup;

public class OrmMenuFactory {

	public OrmMenuFactory() {
	}

	public ActionGroup createActionGroup() {
		return new OrmActionGroup(this);
	}
}
