package app.conflict;

import javax.swing.JLabel;

/**
 * A tree entry that sets its own icon on the label the conflict tree's renderer draws it with.
 */
interface DecoratedItem {

	void decorate(JLabel label, DecoratingTreeRenderer renderer);
}
