/*
 * Holds a second set of viewpoint titles, with technology, physical and strategy titles in place
 * of the infrastructure ones. All twenty-six are listed in allTitles in declaration order.
 */
package app.alvotor.importer;

public interface ViewpointTitlesAlt {
	public static final String organization						= "Organization";
	public static final String applicationPlatform				= "Application Platform";
	public static final String informationStructure				= "Information Structure";
	public static final String technology							= "Technology";
	public static final String layered							= "Layered";
	public static final String physical							= "Physical";
	public static final String product							= "Product";
	public static final String applicationUsage					= "Application Usage";
	public static final String technologyUsage					= "Technology Usage";
	/**
	 * "Cooperation" has no hyphen here, unlike the matching title in ViewpointTitles.
	 */
	public static final String businessProcessCooperation		= "Business Process Cooperation";
	public static final String applicationCooperation			= "Application Cooperation";	
	public static final String serviceRealization				= "Service Realization";
	public static final String implementationAndDeployment		= "Implementation and Deployment";
	public static final String goalRealization					= "Goal Realization";
	public static final String goalContribution					= "Goal Contribution";
	public static final String principles						= "Principles";
	public static final String requirementsRealization			= "Requirements Realization";	
	public static final String motivation						= "Motivation";
	public static final String strategy							= "Strategy";
	public static final String capabilityMap					= "Capability Map";
	public static final String outcomeRealization				= "Outcome Realization";
	public static final String resourceMap						= "Resource Map";
	public static final String project							= "Project";	
	public static final String migration						= "Migration";
	public static final String implementationAndMigration		= "Implementation and Migration";
	public static final String stakeholder						= "Stakeholder";
	
	/**
	 * Titles shared with ViewpointTitles sit at different positions, e.g. Layered is index 4 here
	 * and 16 there, so an index into one array does not name the same title in the other.
	 */
	public static final String[] allTitles = new String[] {
			organization,
			applicationPlatform,
			informationStructure,
			technology,
			layered,
			physical,
			product,
			applicationUsage,
			technologyUsage,
			businessProcessCooperation,
			applicationCooperation,	
			serviceRealization,
			implementationAndDeployment,
			goalRealization,
			goalContribution,
			principles,
			requirementsRealization,	
			motivation,
			strategy,
			capabilityMap,
			outcomeRealization,
			resourceMap,
			project,	
			migration,
			implementationAndMigration,
			stakeholder
		};
}
