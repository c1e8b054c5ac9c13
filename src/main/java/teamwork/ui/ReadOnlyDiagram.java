/*
 * Project2 subclass whose isReadOnly always returns true, holding the review dialog that created
 * it.
 */
package teamwork.ui;

import app.project.Project2;

class ReadOnlyDiagram extends Project2 {
    
    /**
	 * Surrounding dialog.
	 */
	private final DiagramReviewDialog owner;

	ReadOnlyDiagram(DiagramReviewDialog owner) {
		this.owner = owner;
	}

	public boolean isReadOnly() {
        return true;
    }
	
}
