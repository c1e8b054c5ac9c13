/*
 * Lists viewpoint titles as display strings with spaces and hyphens, and gathers all twenty-seven
 * into allTitles in a fixed order.
 */
package app.alvotor.importer;

public interface ViewpointTitles {
	public static final String organization		= "Organization";
	public static final String introductory		= "Introductory";
	/**
	 * The Co-operation titles use a hyphen, while ViewpointTitlesAlt spells the same titles
	 * "Cooperation", so the two sets' strings differ here.
	 */
	public static final String actorCooperation	= "Actor Co-operation";
	public static final String businessFunction	= "Business Function";
	public static final String businessProcess	= "Business Process";
	public static final String businessProcessCooperation	= "Business Process Co-operation";
	public static final String product			= "Product";
	public static final String applicationBehavior	= "Application Behavior";
	public static final String applicationCooperation	= "Application Co-operation";
	public static final String applicationStructure	= "Application Structure";
	public static final String applicationUsage	= "Application Usage";
	public static final String infrastructure		= "Infrastructure";
	public static final String infrastructureUsage	= "Infrastructure Usage";
	public static final String implementationAndDeployment	= "Implementation and Deployment";
	public static final String informationStructure			= "Information Structure";
	public static final String serviceRealization			= "Service Realization";
	public static final String layered						= "Layered";
	public static final String landscapeMap					= "Landscape Map";
	public static final String stakeholder					= "Stakeholder";
	public static final String goalRealization				= "Goal Realization";
	public static final String goalContribution				= "Goal Contribution";
	public static final String principles					= "Principles";
	public static final String requirementsRealization		= "Requirements Realization";	
	public static final String motivation					= "Motivation";
	public static final String project						= "Project";	
	public static final String migration					= "Migration";
	public static final String implementationAndMigration	= "Implementation and Migration";

	/**
	 * The array defines its own order: introductory comes first and organization second, although
	 * they are declared the other way round. A new title constant appears in allTitles only if it
	 * is also added here.
	 */
	public static final String[] allTitles= new String[] {
			introductory,
			organization,
			actorCooperation,
			businessFunction,
			businessProcess,
			businessProcessCooperation,
			product,
			applicationBehavior,
			applicationCooperation,
			applicationStructure,
			applicationUsage,
			infrastructure,
			infrastructureUsage,
			implementationAndDeployment,
			informationStructure,
			serviceRealization,
			layered,
			landscapeMap,
			stakeholder,
			goalRealization,
			goalContribution,
			principles,
			requirementsRealization,
			motivation,
			project,	
			migration,
			implementationAndMigration
	};
}
