package app.editor.menu;

import app.shape.Shape2;
import app.util.ShapeFilter;
import app.effect.EffectHolder;

/**
 * Accepts a shape whose effect holder is of a nonzero type.
 */
class HasCountCheck implements ShapeFilter {
	final TitleMenuFilter owner;

	HasCountCheck(TitleMenuFilter owner) {
		this.owner=owner;
	}

	public boolean accepts(Shape2 s) {
		final EffectHolder eh=s.getEffect();
		if ( eh!=null ) {
			return eh.getType()!=0;
		}
		// A shape without an effect holder is never accepted.
		return false;
	}
}
