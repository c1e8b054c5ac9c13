package app.orm.ui;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;

import app.model.ModelElementHolder;
import app.dbtree.ModelNode;
import app.dbimport.ColumnCollector;
import app.dbsettings.DatabaseSettings;
import app.dbsettings.GeneratorSettings;
import app.model.Column2;
import app.model.ModelRepository2;
import app.jdbc.DatabaseConnection;

public class ColumnNode extends ModelNode {

	/**
	 * @param userObject
	 * @param config
	 * @param repository
	 */
	public ColumnNode(ModelElementHolder userObject, GeneratorSettings config, 
			ModelRepository2 repository) {
		super(userObject, config, repository);
	}
	
	/**
	 * Resync the columns of this Column element with the underlying columns
	 * in the database. Delete any node columns that do not match with 
	 * database columns from this ColumnNode in the tree display.
	 * 
	 * @param  DatabaseSettings
	 * @param  DatabaseConnection
	 * @return boolean
	 */
	public boolean syncColumns(DatabaseSettings jdts, DatabaseConnection conn) {
		// Columns that still have a matching child node; each of the other columns gets a new node
		// further down.
		ArrayList aliveCols = new ArrayList();
		ColumnCollector vCol = new ColumnCollector(repository, settings);
		// The collector refreshes the element's Column children from the database; its result is
		// passed through as the return value.
		boolean any = vCol.collectChildren(((ModelElementHolder)getUserObject()).getElement(), jdts, conn);
		
		// Each child is compared with the element's current columns, and a child with no match is
		// removed.
		for (int i = 0; i < this.getChildCount(); i += 1) {
			Iterator it = ((ModelElementHolder)getUserObject()).getElement()
								.childIterator("Column");
			while (it.hasNext()) {
				Column2 col = (Column2)it.next();
				
				// Children are compared with equals on their elements, so the element's equals
				// decides which columns match.
				if (((ModelElementHolder)((DefaultMutableTreeNode)this
						.getChildAt(i)).getUserObject()).getElement().equals(col)) {
					aliveCols.add(col);
					break;
				}
				// Runs only when the last column did not match this child, which marks the child
				// as stale.
				if (! it.hasNext()) {
					this.remove((DefaultMutableTreeNode)this
								.getChildAt(i));
					// the next child has moved into this index
					i--;
				}
			}
		}
		
		// Check for new Database Columns
		Iterator it = ((ModelElementHolder)getUserObject()).getElement().
							childIterator("Column");
		
		if (it != null) {
			while (it.hasNext()) {
				Column2 col = (Column2)it.next();
				
				// Columns with no existing node are appended at the end, without the sorted insert
				// used by TableNode.
				if (! aliveCols.contains(col)) 
					this.add(new DefaultMutableTreeNode(new 
							ModelElementHolder(col, describe(col))));
			}
		}
		return any; 
	}

	/** Loads the columns over the connection, as syncColumns does. */
	public boolean load(DatabaseSettings jdts, DatabaseConnection conn) {
		return syncColumns(jdts, conn);
	}
}
