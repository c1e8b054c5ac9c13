package v.cjc;

import app.diagram.Diagram2;

/**
 * A grid diagram: a diagram of type "GridDiagram" that lists model elements of the kinds named by
 * its tags (Actor, UseCase, Requirement, Glossary, ...).
 */
public interface GridDiagram extends Diagram2 {

	String[] getTags();
}
