/*
 * Chooses which of four menu items to return from whether the diagram is editable, how many shapes
 * are selected and how many shapes the model holds.
 */
package app.editor.menu;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import app.document.Document2;

class MultiFrameMenuFilter implements ListSupplier {

	final MainMenu owner;
	final JMenuItem firstItem;
	final JMenuItem secondItem;
	final JMenuItem thirdItem;
	final JMenuItem fourthItem;

	MultiFrameMenuFilter(MainMenu owner, JMenuItem one, JMenuItem two, JMenuItem three, JMenuItem four) {
		this.owner=owner;
		firstItem=one;
		secondItem=two;
		thirdItem=three;
		fourthItem=four;
	}

	public List items() {
		final Document2 doc=owner.editor.getDiagram();
		final List result;

		// A null or read-only diagram goes to the else branch and returns all four items.
		if (doc!=null && doc.isEditable() ) {
			result=new ArrayList();

			// An empty selection lists items one, two and four. Item three depends only on the
			// shapes of the page.
			int count=doc.getSelection().getGroup().getShapes().size();
			if (doc==null || count<=0 ) {
				result.add(firstItem);
				result.add(secondItem);
				result.add(fourthItem);
			}
			// count is reused for the whole model; for an editable diagram with nothing selected
			// and no shapes, the list is first, second, fourth, then third.
			count=doc.getDiagramModel().getShapeCount();
			if (count<=0 ) {
				result.add(thirdItem);
			}
		}
		else {
			result=new ArrayList(4);
			result.add(firstItem);
			result.add(secondItem);
			result.add(thirdItem);
			result.add(fourthItem);
		}
		return result;
	}

}
