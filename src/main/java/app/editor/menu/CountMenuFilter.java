/*
 * Returns three menu items when there is no diagram, its content is empty or its selection is
 * invalid, and null otherwise.
 */
package app.editor.menu;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import app.document.Document2;

class CountMenuFilter implements ListSupplier {
	final MainMenu owner;
	final JMenuItem firstItem;
	final JMenuItem secondItem;
	final JMenuItem thirdItem;

	CountMenuFilter(MainMenu owner, JMenuItem one, JMenuItem two, JMenuItem three) {
		this.owner=owner;
		firstItem=one;
		secondItem=two;
		thirdItem=three;
	}

	public List items() {
		// Stays null unless the condition below holds, so callers get null rather than an empty
		// list.
		List result=null;
		Document2 doc=owner.editor.getDiagram();
		if (doc==null || doc.getContent().count()<1  || doc.getSelection().isValid()==false ){
			result=new ArrayList();
			result.add(firstItem);
			result.add(secondItem);
			result.add(thirdItem);
		}
		return result;
	}
}
