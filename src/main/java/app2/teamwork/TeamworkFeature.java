package app2.teamwork;

/**
 * A feature that the teamwork server turns on or off for a project: its tasks.
 */
public enum TeamworkFeature {
	TASKS
}
