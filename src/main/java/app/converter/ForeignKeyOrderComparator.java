package app.converter;

import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.Map;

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

	private final Map depths = new IdentityHashMap();

	/** The repository's foreign keys, read on first need; the sort does not change them. */
	private ModelElement3[] foreignKeys;

	public ForeignKeyOrderComparator(Node2[] list, ModelRepository2 repository) {
		this.nodes = list;
		this.repository = repository;
	}

	/**
	 * Tables are ordered by their depth in the master/detail chains, judged from the import nodes
	 * and from foreign keys already in the repository, so a master table goes before its detail
	 * table. Foreign key records rank after every table, other nodes with the top-level tables.
	 */
	public int compareForeignKeys(Node2 node1, Node2 node2) {
		try {
			int depth1 = this.depth(node1);
			int depth2 = this.depth(node2);
			return depth1 < depth2 ? -1 : (depth1 > depth2 ? 1 : 0);
		} catch (Exception ex) {
			Logger.error(ex);
		}
		// as equals
		return 0;
	}

	private int depth(Node2 node) {
		Integer known = (Integer) this.depths.get(node);
		if (known != null) {
			return known.intValue();
		}
		// a provisional value stops endless recursion on cyclic keys
		this.depths.put(node, Integer.valueOf(0));
		int max = 0;
		if (DatabaseNames.dbTable.equals(node.getType())) {
			for (int i = 0; i < this.nodes.length; i++) {
				Node2 other = this.nodes[i];
				if (other != node && DatabaseNames.dbTable.equals(other.getType())
						&& (ModelUtils.hasForeignKey(other, node, this.nodes) || this.hasForeignKeyBetween(other, node))) {
					max = Math.max(max, this.depth(other) + 1);
				}
			}
		} else if (DatabaseNames.foreignKey.equals(node.getType())) {
			// foreign key records stay after every table, as the first sort put them last
			max = this.nodes.length;
		}
		this.depths.put(node, Integer.valueOf(max));
		return max;
	}

	private boolean hasForeignKeyBetween(Node2 node1, Node2 node2) {
		ModelElement3 table1 = node1.getModel();
		ModelElement3 table2 = node2.getModel();

		if (table1 == null || table2 == null) {
			return false;
		}

		// Scans every foreign key in the repository on each call, so the sort cost grows
		// with the number of foreign keys. The list itself is looked up once per sort.
		if (this.foreignKeys == null) {
			this.foreignKeys = this.repository.findElementsOfType("DBForeignKey");
		}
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
