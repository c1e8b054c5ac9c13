/*
 * Returns up to five menu items from two separate diagram locks: the first four follow the arrange
 * lock and the fifth follows the text lock.
 */
package app.editor.menu;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import app.document.Document2;

class PageStateMenuFilter implements ListSupplier {

	final MainMenu owner;
	final JMenuItem firstItem;
	final JMenuItem secondItem;
	final JMenuItem thirdItem;
	final JMenuItem fourthItem;
	final JMenuItem fifthItem;

	PageStateMenuFilter(MainMenu owner, JMenuItem one, JMenuItem two, JMenuItem three, JMenuItem four, JMenuItem five) {
		this.owner=owner;
		firstItem=one;
		secondItem=two;
		thirdItem=three;
		fourthItem=four;
		fifthItem=five;
	}

	public List items() {
		final List result=new ArrayList();
		final Document2 doc=owner.editor.getDiagram();

		// A null diagram counts as unlocked for both checks, so it yields all five items; with
		// both locks set the list is empty.
		if (doc==null || doc.isArrangeLocked()==false ) {
			result.add(firstItem);
			result.add(secondItem);
			result.add(thirdItem);
			result.add(fourthItem);
		}
		if (doc==null || doc.isTextLocked()==false ) result.add(fifthItem);
		return result;
	}

}
