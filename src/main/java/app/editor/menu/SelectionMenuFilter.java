/*
 * Builds a list of up to six menu items from the diagram's grouping rules for the current
 * selection and from its arrange, style and text locks.
 */
package app.editor.menu;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import app.document.Document2;
import app.rules.ShapeRules;

class SelectionMenuFilter implements ListSupplier {
	final MainMenu owner;
	final JMenuItem firstItem;
	final JMenuItem secondItem;
	final JMenuItem thirdItem;
	final JMenuItem fourthItem;
	final JMenuItem fifthItem;
	final JMenuItem sixthItem;

	SelectionMenuFilter(MainMenu owner, JMenuItem one, JMenuItem two, JMenuItem three, JMenuItem four, JMenuItem five, JMenuItem six) {
		this.owner=owner;
		firstItem=one;
		secondItem=two;
		thirdItem=three;
		fourthItem=four;
		fifthItem=five;
		sixthItem=six;
	}

	public List items() {
		final List result=new ArrayList();
		Document2 doc=owner.editor.getDiagram();
		// r stays null when there is no diagram or the diagram supplies no rules, and both cases
		// add firstItem and secondItem.
		ShapeRules r=null;
		if (doc!=null){
			r=doc.getShapeRules();
		}
		// Short-circuiting skips doc.getSelection() whenever r is null, so a null doc is never
		// dereferenced here.
		if (r==null || r.canGroup(doc.getSelection())==false) result.add(firstItem);
		if (r==null || r.canUngroup(doc.getSelection())==false) result.add(secondItem);
		// The arrange lock governs items three and four together, while the style and text locks
		// govern five and six one each.
		if ( doc==null || doc.isArrangeLocked()==false ) {
			result.add(thirdItem);
			result.add(fourthItem);
		}
		if ( doc==null || doc.isStyleLocked()==false ) result.add(fifthItem);
		if ( doc==null || doc.isTextLocked()==false ) result.add(sixthItem);
		return result;
	}
}
