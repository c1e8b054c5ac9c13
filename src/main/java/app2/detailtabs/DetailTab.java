package app2.detailtabs;

/**
 * The tabs of a user story's pane.
 */
public enum DetailTab {
	CONVERSATION, CONFIRMATION, SCENARIO, STORYBOARD, DESIGN, REFERENCES, DESCRIPTION
}
