/*
 * Opens each mapping's source in reverse array order, so the first mapping is opened last. A
 * failure for one element is logged and the others are still opened.
 */
package app.up;

import app.imports3.AstSynchronizer;
import app.mapping4.ElementMapping;
import app.util.Logger;

class OpenElementsTask implements Runnable {
	final ElementMapping[] elements;
	final EclipseCodeService owner;

	OpenElementsTask(EclipseCodeService option, ElementMapping[] elements) {
		owner = option;
		this.elements = elements;
	}

	public void run() {
		for (int i = elements.length - 1; i >= 0; i--) {
			try {
				AstSynchronizer.getInstance().openSource(elements[i]);
			} catch (Throwable ex) {
				Logger.severe("Cannot open editor for element :" + elements[i]);
				Logger.info(ex);
			}
		}
	}

}
