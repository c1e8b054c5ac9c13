/*
 * Saves a painter's grid type, size, size type and color into a GridFormat child node and restores
 * them onto the same painter. The whole load is skipped when that child is absent.
 */
package app.persistence;

import app.shapes.ShapePainter;
import java.awt.Color;

/**
 * 
 * GridPersister class is to persist grid element by storing and loading from file
 * 
 */
public class GridPersister {
    private final ShapePainter grid;
    private static final String GRID_TAG="GridFormat";
    private static final String GRID_TYPE_TAG="GridType";
    private static final String GRID_SIZE_TAG="GridSize";
    private static final String GRID_SIZE_TYPE_TAG="GridSizeType";
    private static final String GRID_COLOR_TAG="GridColor";

    public GridPersister(ShapePainter grid) {
        this.grid=grid;
    }
    public void save(PersistenceNode parent,TempImageStore imageStore){
        PersistenceNode persistNode=parent.getChild(GRID_TAG);
        persistNode.setInt(GRID_TYPE_TAG,grid.getGridType());        
        persistNode.setDouble(GRID_SIZE_TAG,grid.getGridSize());
        persistNode.setInt(GRID_SIZE_TYPE_TAG,grid.getGridSizeType());
        Color gridColor = grid.getGridColor();
        persistNode.setColor(GRID_COLOR_TAG,gridColor);
    }
    public void load(PersistenceNode parent,TempImageStore imageStore){
        PersistenceNode persistNode=parent.createChild(GRID_TAG);
        // Without a GridFormat node the grid keeps its current settings.
        if (persistNode==null)
            return;
        grid.setGridType(persistNode.getInt(GRID_TYPE_TAG));
        grid.setGridSize(persistNode.getDouble(GRID_SIZE_TAG));
        grid.setGridSizeType(persistNode.getInt(GRID_SIZE_TYPE_TAG));
        Color gridColor = persistNode.getColor(GRID_COLOR_TAG);
        // A missing color keeps the current grid color, while type, size and size type are always
        // overwritten.
        if (gridColor!=null)
            grid.setGridColor(gridColor);
    }
}
