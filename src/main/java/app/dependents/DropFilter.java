/*
 * Decides which tables or element infos a drop accepts, or all at once.
 */
package app.dependents;

import app.usecase.ElementInfo;
import app.model.ModelElement4;

public interface DropFilter {

	boolean accept(ModelElement4 table);

	boolean accept(ElementInfo element);

	boolean acceptAll();
	
}
