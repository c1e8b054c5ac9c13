package app.model;

/**
 * Where a shared document template comes from: shipped with the program, made in this project, or
 * read from the team server.
 */
public enum ModelType {
	BUILT_IN, LOCAL, SERVER
}
