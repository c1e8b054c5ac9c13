/*
 * When a mouse button is released with the meta modifier down, which AWT sets for the right
 * button, asks the owning tree to show its popup at that point.
 */
package app.tree6;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

 /** click listener for showing the popup menu */
    class TreeMetaClickListener extends MouseAdapter {
		
		final ModelViewTree tree;
		
		TreeMetaClickListener(ModelViewTree tree) {
			super();
			this.tree = tree;
		}
		
        @Override
        public void mouseReleased(MouseEvent e) {
            if (e.isMetaDown()) {
                tree.showPopupMenu(e.getPoint());
            }
        }
    }
