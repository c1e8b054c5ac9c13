/*
 * Supplies one set of element names: CommunicationPath, Network and Junction for the three open
 * ElementTypes names, plus three infrastructure names each returned through a get...Type method
 * that calls the matching ...Name method. Its deprecated constants are protected, so only this
 * package and subclasses see them.
 */
package app.alvotor.importer;

public class InfrastructureBoxTypes implements ElementTypes{
	/**
	 * Each legacy constant repeats the value of the inherited ElementTypes constant of the
	 * matching name, e.g. legacyTechnologyEvent and technologyEvent are both "TechnologyEvent".
	 */
	@Deprecated protected static final String legacyApplicationProcess = "ApplicationProcess";
	@Deprecated protected static final String legacyApplicationEvent = "ApplicationEvent";

	@Deprecated protected static final String legacyTechnologyCollaboration	= "TechnologyCollaboration";
	@Deprecated protected static final String legacyTechnologyInterface = "TechnologyInterface";
	@Deprecated protected static final String legacyTechnologyFunction = "TechnologyFunction";
	@Deprecated protected static final String legacyTechnologyProcess = "TechnologyProcess";
	@Deprecated protected static final String legacyTechnologyInteraction = "TechnologyInteraction";
	@Deprecated protected static final String legacyTechnologyEvent = "TechnologyEvent";
	@Deprecated protected static final String legacyTechnologyService = "TechnologyService";
	
	@Deprecated protected static final String legacyEquipment = "Equipment";
	@Deprecated protected static final String legacyFacility = "Facility";
	@Deprecated protected static final String legacyDistributionNetwork = "DistributionNetwork";
	@Deprecated protected static final String legacyMaterial = "Material";
	@Deprecated protected static final String legacyOutcome = "Outcome";
	@Deprecated protected static final String legacyResource = "Resource";
	@Deprecated protected static final String legacyCapability = "Capability";
	@Deprecated protected static final String legacyCourseOfAction = "CourseOfAction";
	@Deprecated protected static final String legacyImplementationEvent = "ImplementationEvent";
	
	@Deprecated protected static final String legacyGrouping = "Grouping";
	@Deprecated protected static final String legacyOrJunction = "OrJunction";
	@Deprecated protected static final String legacyEmpty = "";
	
	/**
	 * Feeds getCommunicationPathType, so that getter returns "CommunicationPath" for this class.
	 */
	@Override public String primaryName() {
		return "CommunicationPath";
	}
	@Override public String secondaryName() {
		return "Network";
	}

	/**
	 * These three names are not part of ElementTypes, so they are reachable only through an
	 * InfrastructureBoxTypes reference, not an ElementTypes one.
	 */
	public String infrastructureFunctionName() {
		return "InfrastructureFunction";
	}
	public String infrastructureInterfaceName() {
		return "InfrastructureInterface";
	}
	public String infrastructureServiceName() {
		return "InfrastructureService";
	}
	/**
	 * Each getter calls its ...Name counterpart, so a subclass overriding
	 * infrastructureFunctionName also changes what this returns.
	 */
	public String getInfrastructureFunctionType() {
		return infrastructureFunctionName();
	}
	public String getInfrastructureInterfaceType() {
		return infrastructureInterfaceName();
	}
	public String getInfrastructureServiceType() {
		return infrastructureServiceName();
	}
	
	
	
	/**
	 * Completes the three abstract names; getJunctionType therefore yields "Junction" here.
	 */
	@Override public String tertiaryName() {
		return "Junction";
	}
}
