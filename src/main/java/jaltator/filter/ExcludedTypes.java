package jaltator.filter;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

/**
 * Model types that are kept out of the model tree and out of a model import: project settings,
 * lookup containers and the other types that are shown and edited elsewhere.
 */
public final class ExcludedTypes {

	private static final Collection<String> TYPES = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
			"ProjectDefaultLineModel", "ProjectElementFontModel", "ProjectFillColorModel", "ProjectFormat",
			"ChartTypeContainer", "ViewpointLookup", "ViewpointStakeholder", "Viewpoint", "WSDLContainer",
			"AutoAttributeTypeModelContainer", "AutoColumnTypeModelContainer", "PMStatusContainer",
			"PMDifficultyContainer", "PMPriorityContainer", "PMVersionContainer", "PMIterationContainer",
			"PMPhaseContainer", "PMDisciplineContainer", "PMAuthorContainer", "BRKeywords",
			"WFDStateContainer", "WFDState", "WFScenarioContainer", "WFScenario", "TasifierMemberContainer",
			"TasifierMember", "BrainstormNoteTagContainer", "BrainstormNoteTag", "DBViewColumn",
			"DBViewJoin", "DBViewSortBy", "DBViewTable", "UeXcelerInfo", "ReportDiagramDetailsContainer",
			"GridDiagramColumnContainer", "BMMInfluencerCategoryContainer",
			"BMMOrganizationUnitCategoryContainer", "BMMAssessmentCategoryContainer",
			"BMMAssetCategoryContainer", "BMMBusinessRuleEnforcementLevelContainer")));

	/** Types excluded only when asked for, such as the trigger and value specification types. */
	private static final Collection<String> CONDITIONAL_TYPES = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
			"AnyTrigger", "ChangeTrigger", "CallTrigger", "SignalTrigger", "TimeTrigger", "MessageTrigger",
			"ValueSpecification", "ModelRelationshipContainer")));

	private ExcludedTypes() {
	}

	/** The types that are always excluded; with alwaysExcluded false, the conditional ones too. */
	public static Collection<String> getTypes(boolean alwaysExcluded) {
		if (alwaysExcluded) {
			return TYPES;
		}
		Collection<String> all = new HashSet<String>(TYPES);
		all.addAll(CONDITIONAL_TYPES);
		return all;
	}

	public static Collection<String> getConditionalTypes() {
		return CONDITIONAL_TYPES;
	}
}
