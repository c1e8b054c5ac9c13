/*
 * Adapts the owning CellsManager's cell array into the ItemProvider node list, so the manager's
 * item methods can delegate here.
 */
package app.cellview;

import java.util.ArrayList;
import java.util.List;

import app.items.ItemProvider;
import app.items.Node2;

@SuppressWarnings({"serial", "unchecked", "rawtypes"})
class CellsDataSource extends ItemProvider {

	final CellsManager owner;
	
	CellsDataSource(CellsManager owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public List<Node2> getNodes() {
		List nodes = new ArrayList();
		Cell2[] cells = owner.getCells();
		
		if(cells != null && cells.length > 0) {
			for(Cell2 cell : cells) {
				nodes.add(cell);
			}
		}
		
		// A null or zero-length cell array yields null, not an empty list.
		return !nodes.isEmpty() ? nodes : null;
	}
}
