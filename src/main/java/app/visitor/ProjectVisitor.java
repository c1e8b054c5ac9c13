package app.visitor;

import app.checkout.ProjectStatus;

/**
 * Told of each project that a search of the checked-out projects passes on its way to the match.
 */
public interface ProjectVisitor {

	void visit(ProjectStatus project);
}
