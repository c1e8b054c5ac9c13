package app.tablemodel;

import app2.document.SelectionModel;

/** A references table that shares its selection with the pane it stands in. */
public interface ReferenceTableConsumer {

	void bindModel(SelectionModel<?> model);
}
