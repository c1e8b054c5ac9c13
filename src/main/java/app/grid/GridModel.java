package app.grid;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.diagram.SettingElement;
import app.model.GridItem;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelRepository2;

/**
 * What a grid diagram shows: an entry for each model type its settings list and a cell for each
 * element of those types in the repository, within the grid's scope and name filter.
 */
public class GridModel {

    private final GridEntry[] entries;
    private final GridCell[] cells;

    private GridModel(GridEntry[] entries, GridCell[] cells) {
        this.entries = entries;
        this.cells = cells;
    }

    public static GridModel create(SettingElement setting, ModelRepository2 repository) {
        String[] types = setting.getModelTypes();
        if (types == null) {
            types = new String[0];
        }
        GridEntry[] entries = new GridEntry[types.length];
        for (int i = 0; i < types.length; i++) {
            entries[i] = new GridEntry(new GridItem(0, types[i]));
        }
        List<GridCell> cells = new ArrayList<GridCell>();
        String filter = setting.getFilterText() == null ? null : setting.getFilterText().toLowerCase();
        ModelElement3 root = setting.getScopeRoot();
        if (repository != null && types.length > 0) {
            for (Iterator it = repository.elementsOfType(types); it != null && it.hasNext();) {
                ModelElement3 element = (ModelElement3) it.next();
                if (root != null && !isWithin(element, root)) {
                    continue;
                }
                if (filter != null && filter.length() > 0
                        && (element.getName() == null || !element.getName().toLowerCase().contains(filter))) {
                    continue;
                }
                cells.add(new GridCell(element));
            }
        }
        return new GridModel(entries, cells.toArray(new GridCell[cells.size()]));
    }

    private static boolean isWithin(ModelElement3 element, ModelElement3 root) {
        for (ModelParent parent = element.getParent(); parent != null; parent = parent instanceof ModelElement3
                ? ((ModelElement3) parent).getParent() : null) {
            if (parent == root) {
                return true;
            }
        }
        return false;
    }

    public GridEntry[] entries() {
        return entries;
    }

    public GridCell[] cells() {
        return cells;
    }
}
