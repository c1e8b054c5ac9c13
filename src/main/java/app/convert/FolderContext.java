/*
 * ProjectVisitor for folder exports; process ignores every diagram and its elements, and the
 * object only keeps the converter.
 */
package app.convert;

import app.export.ProjectVisitor;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;

class FolderContext implements ProjectVisitor {
	
	final ProjectConverter owner;

	FolderContext(ProjectConverter converter){
		this.owner = converter;
	}

	public void process(Diagram2 diag, DiagramElement[] elements) {
	}

}
