/*
 * Holds stereotype-related names in two sets. The first set is capitalised words such as
 * ActivityType and Status. The second set begins with "base_" followed by a capitalised word.
 */
package app.xmi;

public class UmlProfileStereotypes {
	public static final String activityType = "ActivityType";
	public static final String gatewayType = "GatewayType";
	public static final String conditionType = "ConditionType";
	public static final String trigger = "Trigger";
	public static final String result = "Result";
	public static final String implementation = "Implementation";
	public static final String timeCycle = "TimeCycle";
	public static final String timeDate = "TimeDate";
	public static final String errorCode = "ErrorCode";
	public static final String instantiate = "Instantiate";
	public static final String adHocOrdering = "AdHocOrdering";
	public static final String adHoc = "AdHoc";
	/**
	 * Contains an underscore, "MI_Ordering", so it cannot be rebuilt by joining camel-case words.
	 */
	public static final String miOrdering = "MI_Ordering";
	public static final String status = "Status";
	/**
	 * Each base entry is "base_" plus one word. basePartition's word is "ActivityPartition", which
	 * is longer than the field name.
	 */
	public static final String basePartition = "base_ActivityPartition";
	public static final String baseActivity = "base_Activity";
	public static final String baseObjectNode = "base_ObjectNode";
	public static final String baseEvent = "base_Event";
	public static final String baseDecision = "base_Decision";
	public static final String baseControlFlow = "base_ControlFlow";
	public static final String baseArtifact = "base_Artifact";
	public static final String baseBoundary = "base_Boundary";
	public static final String baseClass = "base_Class";
}
