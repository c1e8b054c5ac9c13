/*
 * Picks which of four menu items to return for the current diagram, from whether it is editable
 * and what its selection holds. items() reads the diagram through the owner's editor on every call
 * and tests the selected shapes with HasAttachmentCheck and FlagCheck.
 */
package app.editor.menu;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import app.document.Document2;
import app.diagram.LayerUtils;
import app.util.ListUtils;

class AttachmentMenuFilter implements ListSupplier {
	final MainMenu owner;
	final JMenuItem firstItem;
	final JMenuItem secondItem;
	final JMenuItem thirdItem;
	final JMenuItem fourthItem;

	AttachmentMenuFilter(MainMenu owner, JMenuItem one, JMenuItem two, JMenuItem three, JMenuItem four) {
		this.owner=owner;
		firstItem=one;
		secondItem=two;
		thirdItem=three;
		fourthItem=four;
	}

	public List items() {
		final Document2 doc=owner.editor.getDiagram();
		final List result;

		// Only an editable diagram with at least one selected shape takes this branch, and here
		// firstItem and fourthItem are never returned.
		if ( doc!=null && doc.isEditable() && doc.getSelection().count()>0  ) {
			result=new ArrayList();
			final List layerList= doc.getSelection().getGroup().getShapes();
			final List subList=LayerUtils.flatten(layerList,false);
			// secondItem is added only when no shape in the flattened selection has an effect.
			Object s=ListUtils.findFirst(subList,new HasAttachmentCheck(this)) ;
			if (s==null ) result.add(secondItem);

			// The flag test runs on the top-level selected shapes, not on subList.
			s=ListUtils.findFirst(layerList,new FlagCheck(this)) ;
			if (s==null ) result.add(thirdItem);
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
