package app.gallery;

import javax.swing.Action;

/**
 * Supplies the context-menu actions of a gallery column itself, group by group.
 */
public interface ColumnMenuProvider {
	/**
	 * The number of action groups; zero or less means no actions are added.
	 */
	int getCount2();

	Action[] getActions(int column, Action defaultAction);
}
