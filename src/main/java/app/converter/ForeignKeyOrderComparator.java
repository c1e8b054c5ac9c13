package app.converter;

import java.util.Comparator;

import app.excel.DatabaseNames;
import app.excel.ModelUtils;
import app.util.Logger;
import app.markup.Node2;
import v.model.ForeignKey;
import app.model.ModelElement3;
import app.model.ModelRepository2;

public class ForeignKeyOrderComparator implements Comparator {

	private final Node2[] nodes;

	private final ModelRepository2 repository;

	public ForeignKeyOrderComparator(Node2[] list, ModelRepository2 repository) {
		this.nodes = list;
		this.repository = repository;
	}

	/**
	 * Only pairs of tables are ordered: a master table goes before its detail table, judged first
	 * from the import nodes and then from foreign keys already in the repository. Other pairs
	 * count as equal.
	 */
	public int compareForeignKeys(Node2 node1, Node2 node2) {
		try {
			if (!DatabaseNames.dbTable.equals(node1.getType()) || !DatabaseNames.dbTable.equals(node2.getType())) {
				return 0;
			}

			if (ModelUtils.hasForeignKey(node1, node2, this.nodes)) {
				return -1;
			} else if (ModelUtils.hasForeignKey(node2, node1, this.nodes)) {
				return 1;
			}

			if (this.hasForeignKeyBetween(node1, node2)) {
				return -1;
			} else if (this.hasForeignKeyBetween(node2, node1)) {
				return 1;
			}

			return 0;
		} catch (Exception ex) {
			Logger.error(ex);
		}
		// as equals
		return 0;
	}

	private boolean hasForeignKeyBetween(Node2 node1, Node2 node2) {
		ModelElement3 table1 = node1.getModel();
		ModelElement3 table2 = node2.getModel();

		if (table1 == null || table2 == null) {
			return false;
		}

		// Scans every foreign key in the repository on each comparison, so the sort cost grows
		// with the number of foreign keys.
		ModelElement3[] foreignKeys = this.repository.findElementsOfType("DBForeignKey");
		if (foreignKeys == null) {
			return false;
		}

		for (int i = 0, size = foreignKeys.length; i < size; i++) {
			ForeignKey foreignKey = (ForeignKey) foreignKeys[i];
			if (foreignKey.getMasterTable() == table1 && foreignKey.getDetailTable() == table2) {
				return true;
			}
		}
		return false;
	}

	public int compare(Object arg0, Object arg1) {
		return compareForeignKeys((Node2) arg0, (Node2) arg1);
	}

}
