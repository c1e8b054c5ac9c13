package app.binding;

import javax.swing.JTable;

/**
 * The use case list's undo callback: it reloads the list and selects its rows again, as
 * {@link TableSelectionHandler} does.
 */
public class ActorTableActionHandler extends TableSelectionHandler {

	public ActorTableActionHandler(JTable table, Object model) {
		super(table, model);
	}
}
