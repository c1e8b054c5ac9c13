/*
 * Narrows GuardedAction to wrapping an AbstractOrmAction; the ORM menu entries extend it.
 */
package app.menu.orm;

import app.orm.AbstractOrmAction;
import app.dalvatro.GuardedAction;

public class OrmActionBase extends GuardedAction{
	
	public OrmActionBase(AbstractOrmAction action) {
		super(action);
	}
}
