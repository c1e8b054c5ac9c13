/*
 * Lists element type names as string constants grouped by layer and leaves three names open to
 * each implementation: primaryName, secondaryName and tertiaryName. The default getters
 * getCommunicationPathType, getNetworkType and getJunctionType return those three in that order.
 * Every constant is shared by all implementing classes, so only these three strings differ between
 * InfrastructureBoxTypes and SpecialBoxTypes. A caller holding an ElementTypes reference gets one
 * format's names through the getters without casting.
 */
package app.alvotor.importer;

/**
 * Constants in an interface are implicitly public static final, so implementing classes inherit
 * them and a field of the same name in the class hides the one here.
 */
public interface ElementTypes {
	//Business
	public static final String businessActor			= "BusinessActor";
	public static final String businessRole			= "BusinessRole";
	public static final String businessCollaboration	= "BusinessCollaboration";
	public static final String businessInterface		= "BusinessInterface";
	public static final String businessProcess		= "BusinessProcess";
	public static final String businessFunction		= "BusinessFunction";
	public static final String businessInteraction	= "BusinessInteraction";
	public static final String businessEvent			= "BusinessEvent";
	public static final String businessService		= "BusinessService";
	/**
	 * Each value is the constant's name with its first letter capitalised, e.g. businessObject
	 * gives "BusinessObject" and orJunction gives "OrJunction".
	 */
	public static final String businessObject		= "BusinessObject";
	public static final String contract				= "Contract";
	public static final String representation		= "Representation";
	public static final String product				= "Product";
	//Application
	public static final String applicationComponent		= "ApplicationComponent";
	public static final String applicationCollaboration	= "ApplicationCollaboration";
	public static final String applicationInterface		= "ApplicationInterface";
	public static final String applicationFunction		= "ApplicationFunction";
	public static final String applicationInteraction	= "ApplicationInteraction";
	public static final String applicationProcess		= "ApplicationProcess";
	public static final String applicationEvent			= "ApplicationEvent";
	public static final String applicationService		= "ApplicationService";
	public static final String dataObject				= "DataObject";
	//Technology
	public static final String node                     = "Node";
	public static final String device                   = "Device";
	public static final String systemSoftware           = "SystemSoftware";
	public static final String technologyCollaboration  = "TechnologyCollaboration";		
	public static final String technologyInterface		= "TechnologyInterface";
	public static final String technologyFunction		= "TechnologyFunction";
	public static final String technologyProcess		= "TechnologyProcess";
	public static final String technologyInteraction	= "TechnologyInteraction";
	public static final String technologyEvent			= "TechnologyEvent";
	public static final String technologyService		= "TechnologyService";
	public static final String artifact					= "Artifact";
	//Physical
	public static final String equipment                = "Equipment";
	public static final String facility					= "Facility";
	public static final String distributionNetwork		= "DistributionNetwork";
	public static final String material					= "Material";
	//Motivation
	public static final String stakeholder				= "Stakeholder";
	public static final String driver					= "Driver";
	public static final String assessment				= "Assessment";
	public static final String goal					= "Goal";
	public static final String outcome					= "Outcome";
	public static final String principle				= "Principle";
	public static final String requirement				= "Requirement";
	public static final String constraint				= "Constraint";
	public static final String meaning					= "Meaning";
	public static final String value					= "Value";
	//Strategy
	public static final String resource		= "Resource";
	public static final String capability	= "Capability";
	public static final String courseOfAction = "CourseOfAction";
	//Implementation and Migration
	public static final String workPackage				= "WorkPackage";
	public static final String deliverable				= "Deliverable";
	public static final String implementationEvent		= "ImplementationEvent";
	public static final String plateau					= "Plateau";
	public static final String gap						= "Gap";
	//Other
	public static final String grouping			= "Grouping";
	public static final String location			= "Location";
	/**
	 * OrJunction is fixed for every implementation, while the other junction name comes from
	 * tertiaryName: "Junction" in InfrastructureBoxTypes, "AndJunction" in SpecialBoxTypes.
	 */
	public static final String orJunction		= "OrJunction";

	//These terms differ between the exchange formats
	public String primaryName();
	/**
	 * These abstract methods, like primaryName, have no default, so each implementing class must
	 * return its own string for all three.
	 */
	public String secondaryName();
	public String tertiaryName();


	/** The names the mappers read the three varying names under. */
	default String getCommunicationPathType() {
		// Returns whatever primaryName gives, e.g. "CommunicationPath" for InfrastructureBoxTypes
		// and "Path" for SpecialBoxTypes.
		return primaryName();
	}

	default String getNetworkType() {
		// Delegates to secondaryName: "Network" in InfrastructureBoxTypes, "CommunicationNetwork"
		// in SpecialBoxTypes.
		return secondaryName();
	}

	default String getJunctionType() {
		// Delegates to tertiaryName, so an implementation that overrides tertiaryName changes this
		// result without overriding the getter.
		return tertiaryName();
	}
}
