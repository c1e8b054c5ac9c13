package v.bwc;

import app.items.PaintCallback;

/** Draws a row's text before its entries are marked under it. */
public interface Callback extends PaintCallback {

	void run();

	@Override
	default void draw() {
		run();
	}
}
