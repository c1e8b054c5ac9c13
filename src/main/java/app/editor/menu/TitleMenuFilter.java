/*
 * Picks which of four menu items to return from whether the diagram has titles enabled and what
 * its content shapes hold, tested with NonBlankTitleCheck and HasCountCheck.
 */
package app.editor.menu;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import app.document.Document2;
import app.util.ListUtils;
import app.util.ShapeFilter;

class TitleMenuFilter implements ListSupplier {

	final MainMenu owner;
	final JMenuItem firstItem;
	final JMenuItem secondItem;
	final JMenuItem thirdItem;
	final JMenuItem fourthItem;

	TitleMenuFilter(MainMenu owner, JMenuItem one, JMenuItem two, JMenuItem three, JMenuItem four) {
		this.owner=owner;
		firstItem=one;
		secondItem=two;
		thirdItem=three;
		fourthItem=four;
	}

	public List items() {
		final Document2 doc=owner.editor.getDiagram();
		final List result= new ArrayList();

		if ( doc!=null && doc.isTitleEnabled() ) {
			// Searches the top-level shapes of the whole content, not the selection.
			List layerList= doc.getContent().getGroup().getShapes();
			ShapeFilter filter =new NonBlankTitleCheck(this);
			Object s=ListUtils.findFirst(layerList,filter) ;
			// secondItem is added only when no shape has a non-blank title.
			if (s==null ) result.add(secondItem);

			filter =new HasCountCheck(this);
			s=ListUtils.findFirst(layerList,filter) ;
			// fourthItem is added only when no shape has an effect of nonzero type; firstItem and
			// thirdItem never appear in this branch.
			if (s==null ) result.add(fourthItem);
		}
		else {
			result.add(firstItem);
			result.add(secondItem);
			result.add(thirdItem);
			result.add(fourthItem);
		}
		return result;
	}

}
