/*
 * Tests model elements, and element-info pairs from an origin project, for acceptance.
 */
package app.dependents;

import app.core.Project2;
import app.usecase.ElementInfo;
import app.model.ModelElement3;

interface NodeFilter
{
	boolean accepts(ModelElement3 element);

	boolean acceptsPair(Project2 origin,ElementInfo information);

}
