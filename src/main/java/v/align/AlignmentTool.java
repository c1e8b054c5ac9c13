/*
 * Keeps a document set through setDocument. distribute logs a warning on each call and then
 * returns without changing shapes for every action value, since its switch has only a default
 * branch.
 */
package v.align;

import java.util.List;

import app.session.EditSession;
import app.util.Logger;
import app.document.Document2;

public class AlignmentTool {
	private Document2 document;

	public void setDocument(Document2 document) {
		this.document = document;
	}
	
	public void distribute(int action){
		Logger.warn("discard distribute first");
		if(document == null){
			return ;
		}
		EditSession es = document.getEditSession();
		List shapes = es.getSelection().getShapes();
		if(shapes.size() < 0 ){
			return ;
		}
		
		switch(action){
		default:
			return;
		}

		
	}
}
