package app.change;

/**
 * What a changed item of a team-work change set is: a model element, a reference to one, a
 * diagram, a database column, a container, a user, a profile, a link, or something else. The
 * change trees pick their icons and the commit writer its tables by it.
 */
public enum ModelKind {
	ELEMENT, REFERENCE, DIAGRAM, COLUMN, CONTAINER, USER, PROFILE, LINK, OTHER
}
