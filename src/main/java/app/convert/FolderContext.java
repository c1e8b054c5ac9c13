package app.convert;

import app.export.ProjectVisitor;
import app.model.Diagram;
import app.diagram.DiagramElement;

/**
 * A visitor that ignores every diagram.
 */
class FolderContext implements ProjectVisitor {
	
	final ProjectConverter owner;

	FolderContext(ProjectConverter converter){
		this.owner = converter;
	}

	public void process(Diagram diag, DiagramElement[] elements) {
	}

}
