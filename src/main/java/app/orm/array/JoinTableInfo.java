/*
 * Holds both sides of one many-to-many relation until its join model is written.
 */
package app.orm.array;

import app.model.Module2;
import app.model.TableSpec;

class JoinTableInfo {
	String tableName;
	Module2 leftModel;
	Module2 rightModel;
	TableSpec leftRelation;
	TableSpec rightRelation;
}
