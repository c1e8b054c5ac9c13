package app.diagram.mapping2;

/**
 * Maps the Goal element to the BMM goal.
 * 
 */
public final class GoalMapper extends RequirementMapping {

	@Override
	protected void init() {
		// Goal elements map to the BMM goal type.
		putHandler("Goal", "BMMGoal", "BMMGoal");
	}
	
}
