/*
 * Writes a drawing's page size, snap and grid settings, background, layers, ruler and edge
 * visibility, working area, zoom and view position into one VPDraw child node, then reads them
 * back in the same order. The snap settings, grid, layers and working area go through their own
 * persisters. Each persister is built around the live object taken from the drawing, so loading
 * changes the drawing's existing objects in place. Load ends with a view refresh once all state is
 * set.
 */
package app.persistence;

import app.document.Document2;
import app.stencil.frame.AltaLix;
import app.diagram.DiagramModel;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.geom.Point2D;

public class DrawingPersister {
    private static final String VP_DRAW_TAG="VPDraw";
    private static final String PAGE_SIZE_TAG = "PageSize";
    private static final String BACKGROUND_COLOR_TAG="BackgroundColor";
    private static final String RULER_VISIBLE_TAG="RulerVisible";
    private static final String NORTH_VISIBLE_TAG="NorthVisible";
    private static final String SOUTH_VISIBLE_TAG="SouthVisible";
    private static final String ZOOM_TAG="Zoom";
    private static final String VIEW_POSITION_TAG="ViewPosition";
    /**
     * The drawing that save reads from and load overwrites; the same instance serves both
     * directions.
     */
    private final Document2 drawing;

    public DrawingPersister(Document2 drawing) {
        this.drawing=drawing;
    }
    public void save(PersistenceNode node,TempImageStore imageStore){
        // Everything below is written under this one VPDraw child, so load must look up the same
        // tag before reading any field.
        PersistenceNode pnode = node.getChild(VP_DRAW_TAG);        
        pnode.setDimension(PAGE_SIZE_TAG, drawing.getPageSize());        
        // Snap settings and the grid are saved by helper persisters that write their own entries
        // into pnode.
        SnapSettingsPersistence persist=new SnapSettingsPersistence(drawing.getSnapSettings());
        persist.saveSnapSettings(pnode, imageStore);         
        GridPersister gridPersist=new GridPersister(drawing.getGrid());
        gridPersist.save(pnode, imageStore);
        pnode.setColor(BACKGROUND_COLOR_TAG,drawing.getBackground());        
        DiagramModel model=drawing.getDiagramModel();        
        LayerPersistence lPersistence=new LayerPersistence(model);
        // Layers are written by LayerPersistence into pnode, and load reads them back from the
        // child named by the model's tag.
        lPersistence.save(pnode, imageStore);        
        AltaLix editor = drawing.getAltaLix();        
        pnode.setBoolean(RULER_VISIBLE_TAG, editor.isRulerVisible());
        pnode.setBoolean(NORTH_VISIBLE_TAG, editor.isNorthVisible());
        pnode.setBoolean(SOUTH_VISIBLE_TAG, editor.isSouthVisible());     
        WorkingAreaPersistence areaPersistence=new WorkingAreaPersistence(drawing.getWorkingArea());
        areaPersistence.saveWorkingArea(pnode,imageStore);      
        pnode.setDouble(ZOOM_TAG,drawing.getZoom());
        
        // The viewport's view position is stored as a point; on load it is turned back into
        // integer pixels.
        Point viewPos = drawing.getDrawingViewport().getViewPosition();
        pnode.setPoint(VIEW_POSITION_TAG, viewPos);        
    }
    
    public void load(PersistenceNode node,TempImageStore imageStore){
        PersistenceNode pnode = node.createChild(VP_DRAW_TAG);        
        // With no VPDraw node, nothing is read and the current drawing state is left untouched.
        if (pnode==null)
            return;
        Dimension dim = pnode.getDimension(PAGE_SIZE_TAG);
        // Page size and background are applied only when present, so the drawing keeps its current
        // values when they are missing.
        if (dim!=null)
            drawing.setPageSize(dim);        
        SnapSettingsPersistence persist=new SnapSettingsPersistence(drawing.getSnapSettings());
        persist.loadSnapSettings(pnode, imageStore);        
        GridPersister gridPersist=new GridPersister(drawing.getGrid());
        gridPersist.load(pnode, imageStore);
        Color col = pnode.getColor(BACKGROUND_COLOR_TAG);
        if (col!=null)
            drawing.setBackground(col);        
        DiagramModel model=drawing.getDiagramModel();        
        LayerPersistence lPersistence=new LayerPersistence(model);
        lPersistence.load(pnode.createChild(model.getTagName()), imageStore);        
        AltaLix editor = drawing.getAltaLix();        
        // The three visibility flags are applied without any check, using whatever getBoolean
        // returns.
        editor.setRulerVisible(pnode.getBoolean(RULER_VISIBLE_TAG));
        editor.setNorthVisible(pnode.getBoolean(NORTH_VISIBLE_TAG));
        editor.setSouthVisible(pnode.getBoolean(SOUTH_VISIBLE_TAG));        
        WorkingAreaPersistence areaPersistence=new WorkingAreaPersistence(drawing.getWorkingArea());
        areaPersistence.loadWorkingArea(pnode,imageStore);        
        double zoom=pnode.getDouble(ZOOM_TAG);
        // Only a positive zoom is applied; a zero or negative stored value leaves the current zoom
        // as it is.
        if (zoom>0){
            drawing.setZoom(zoom);
        }        
        Point2D viewPos=pnode.getPoint(VIEW_POSITION_TAG);
        if (viewPos!=null){
            // The int casts truncate toward zero, e.g. a stored (12.7, -3.6) becomes the pixel
            // position (12, -3).
            drawing.setViewPosition(new Point((int)viewPos.getX(),(int)viewPos.getY()));
        }
        // Refreshing last lets the view redraw once, with page size, layers, zoom and position all
        // restored.
        drawing.refreshView();
    }
}
