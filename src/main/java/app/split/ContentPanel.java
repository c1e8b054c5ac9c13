/*
 * Sets a BorderLayout on its view and fills the centre with a ClassFigure bound to the presenter's
 * diagram node; painting defers to the base class.
 */
package app.split;

import java.awt.BorderLayout;
import java.awt.Graphics;

import app.ui.handlers2.ClassFigure;
import app.mvp.Presenter;

public class ContentPanel extends ViewBase {

	public ContentPanel(Presenter presenter) {
		super(presenter);
	}

	@Override
	public void prepare() {
		super.prepare();
		setViewLayout(new BorderLayout());

		ClassFigure classFigure = new ClassFigure(null);
		classFigure.setView(getPresentation());
		addToView(classFigure, BorderLayout.CENTER);
	}

	@Override
	public void paintView(Graphics gr) {
		super.paintView(gr);
	}
}
