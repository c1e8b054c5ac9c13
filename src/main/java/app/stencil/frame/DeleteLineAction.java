/*
 * Popup-menu listener that reads the scaled offset from the provider's CanvasControl and passes
 * its x and y to skewBy on the provider's ShapeRenderer2.
 */
package app.stencil.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Point2D;

class DeleteLineAction implements ActionListener
{
	final CanvasPopupProvider popupProvider;

	DeleteLineAction(CanvasPopupProvider p)
	{
		popupProvider = p;
	}

	public void actionPerformed(ActionEvent e)
	{
		Point2D p = popupProvider.shapeHandler.getScaledOffset();
		popupProvider.controller.skewBy(p.getX(), p.getY());
	}
}
