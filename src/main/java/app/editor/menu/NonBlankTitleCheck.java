/*
 * Shape filter that accepts shapes whose text holder has text with at least one non-whitespace
 * character.
 */
package app.editor.menu;

import app.text.TextHolder;
import app.shape.Shape2;
import app.util.ShapeFilter;

class NonBlankTitleCheck implements ShapeFilter {
	final TitleMenuFilter owner;

	NonBlankTitleCheck(TitleMenuFilter owner) {
		this.owner=owner;
	}

	public boolean accepts(Shape2 s) {
		boolean result=false;
		final TextHolder th=s.getTextHolder();
		if (th==null) {
			return false;
		}
		final String text=th.getText();
		// trim() makes whitespace-only text such as "   " count as blank, so that shape is
		// rejected.
		if (text!=null && text.trim().length()>0) result=true;
		return result;
	}

}
