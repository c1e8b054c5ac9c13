/*
 * Fills a table node with column nodes: a ColumnCollector gathers the columns, existing child
 * nodes are updated in place, and new ColumnNodes are inserted in alphabetical order through the
 * shared tree model so views hear of each change.
 */
package app.orm.ui;

import javax.swing.tree.DefaultMutableTreeNode;

import app.dbtree.ContainerNode;
import app.model.ModelElementHolder;
import app.dbtree.ModelNode;
import app.dbimport.ColumnCollector;
import app.dbsettings.DatabaseSettings;
import app.model.Column2;
import app.jdbc.DatabaseConnection;

public class TableNode extends ContainerNode {

	/**
	 * 
	 * @param name java.lang.String
	 */
	public TableNode(String name) {
		super(name);
	}
	
	public void populate(DatabaseSettings jtds, DatabaseConnection conn) {
		ColumnCollector vCol = null;
		
		vCol = new ColumnCollector(repository, settings);
		vCol.collect(jtds, conn);
		
		// A null result removes every child and refreshes the view instead.
		Column2[] cols = vCol.getCollected();
		if (cols != null) {
			updateChildren(cols);
			for (int i = 0; i < cols.length; i += 1) {
				ModelNode tableNode = findNode(cols[i]);
				
				// A found node gets fresh settings, repository and column element before the model
				// reports its structure changed.
				if (tableNode != null) {
					tableNode.setContext(settings, repository);
					((ModelElementHolder)tableNode.getUserObject()).setElement(cols[i]);
					treeModel.nodeStructureChanged(tableNode);
				}
				
				else {
					tableNode = new ColumnNode(new ModelElementHolder(cols[i]), settings, 
								repository);
				
					// do a sorted insert
					int childCount = this.getChildCount();
					
					if (childCount == 0) {
						treeModel.insertNodeInto(tableNode, this, this.getChildCount());
					}
					else { // childCount != 0
						// Sorted by lower-cased string form: with children "age" and "name", a new
						// "id" passes "age" and lands at index 1 before "name"; a name sorting
						// after all is appended at childCount.
						for (int k = 0; k < childCount; k += 1) {
							DefaultMutableTreeNode currentTableNode 
								= (DefaultMutableTreeNode) this.getChildAt(k);
							String currentTableNodeName = currentTableNode.getUserObject()
																	.toString().toLowerCase();
							String currentCandidateTableName = tableNode.getUserObject()
																	.toString().toLowerCase();
							int compareResult = currentCandidateTableName.compareTo(currentTableNodeName);
							if (compareResult < 0) {
								treeModel.insertNodeInto(tableNode, this, k);
								break;
							}
							else if (k == (childCount - 1)) 
								treeModel.insertNodeInto(tableNode, this, childCount);
						}
					}
				}
			}
		}
		else {
			this.removeAllChildren();
			treeModel.nodeStructureChanged(this);
		}
	}	
}
