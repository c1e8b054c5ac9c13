/*
 * Interface mapper whose relationship to the owner is a usage carrying the "use" stereotype
 * instead of a realization.
 */
package app.diagram.mapping2;

public class UsageInterfaceMapper extends InterfaceMapper {
	@Override
	protected String getRelationType() {
		return "Usage";
	}
}
