package app.editor.menu;

import app.shape.Shape2;
import app.util.ShapeFilter;
import app.effect.EffectHolder;

/**
 * Accepts a shape whose effect holder reports a nonzero count. Negative counts also pass.
 */
class HasCountCheck implements ShapeFilter {
	final TitleMenuFilter owner;

	HasCountCheck(TitleMenuFilter owner) {
		this.owner=owner;
	}

	public boolean accepts(Shape2 s) {
		final EffectHolder eh=s.getEffectHolder();
		if ( eh!=null ) {
			return eh.getCount()!=0;
		}
		// A shape without an effect holder is never accepted.
		return false;
	}
}
