/*
 * Returns the two menu items when there is no diagram, no content or an invalid selection, and
 * null otherwise.
 */
package app.editor.menu;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import app.document.Document2;

class PairMenuFilter implements ListSupplier {
	final MainMenu owner;
	final JMenuItem firstItem;
	final JMenuItem secondItem;

	PairMenuFilter(MainMenu owner, JMenuItem one, JMenuItem two) {
		this.owner=owner;
		firstItem=one;
		secondItem=two;
	}

	public List items() {
		List result=null;
		Document2 doc=owner.editor.getDiagram();
		// The || chain stops at the first true test, so content and selection are read only for a
		// non-null diagram.
		if (doc==null || doc.getContent().count()<1  || doc.getSelection().isValid()==false){
			result=new ArrayList();
			result.add(firstItem);
			result.add(secondItem);
		}
		return result;
	}
}
