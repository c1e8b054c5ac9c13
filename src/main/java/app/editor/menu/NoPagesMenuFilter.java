/*
 * Returns all six menu items when there is no diagram or its content count is below one, and an
 * empty list otherwise.
 */
package app.editor.menu;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import app.document.Document2;

class NoPagesMenuFilter implements ListSupplier {
	final MainMenu owner;
	final JMenuItem firstItem;
	final JMenuItem secondItem;
	final JMenuItem thirdItem;
	final JMenuItem fourthItem;
	final JMenuItem fifthItem;
	final JMenuItem sixthItem;

	NoPagesMenuFilter(MainMenu owner, JMenuItem one, JMenuItem two, JMenuItem three, JMenuItem four, JMenuItem five, JMenuItem six) {
		this.owner=owner;
		firstItem=one;
		secondItem=two;
		thirdItem=three;
		fourthItem=four;
		fifthItem=five;
		sixthItem=six;
	}

	public List items(){
		// The list is created up front, so a diagram with content yields an empty list, never null
		// as in CountMenuFilter and PairMenuFilter.
		List result=new ArrayList();
		Document2 doc=owner.editor.getDiagram();
		if (doc==null || doc.getContent().count()<1 ) {
			result.add(firstItem);
			result.add(secondItem);
			result.add(thirdItem);
			result.add(fourthItem);
			result.add(fifthItem);
			result.add(sixthItem);
		}
		return result;
	}
}
