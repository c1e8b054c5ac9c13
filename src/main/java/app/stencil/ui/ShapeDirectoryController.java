package app.stencil.ui;

import app.shape.stencil.Stencil;
import app.shape.stencil.Stencil2;
import app.shape.stencil.StencilListener;
import app.shape.stencil.StencilManager;
import app.startpage.AltaLix;
import app.startpage.AltaLixInternalFrame;

/**
 * Fills the stencil palette of a shape editor window from the window's stencils and keeps it
 * current; makes new shapes in a stencil and opens them for drawing.
 */
public class ShapeDirectoryController implements StencilListener {

    private final StencilManager stencils;
    private final ShapeDirectoryPanel view;
    private final AltaLix host;
    private final boolean editable;
    private Stencil2 created;

    public ShapeDirectoryController(StencilManager stencils, ShapeDirectoryPanel view, AltaLix host, boolean editable) {
        this.stencils = stencils;
        this.view = view;
        this.host = host;
        this.editable = editable;
        stencils.addListener(this);
    }

    public ShapeDirectoryPanel getView() {
        return view;
    }

    public boolean isEditable() {
        return editable;
    }

    /** Whether a category is chosen, in which a new stencil may be made. */
    public boolean isActive() {
        return view.getCategory() != null;
    }

    /** Reads the stencils (again, when asked to reload) and shows them. */
    public void load(boolean reload) {
        if (reload) stencils.unloadAll();
        if (!stencils.isLoaded()) stencils.loadRoot();
        view.setGalleries(stencils.getFolders());
    }

    /** A new shape in the stencil, shown in the palette when asked; null when it may not be made. */
    public Stencil2 createStencil(Stencil stencil, boolean show) {
        if (!editable) return null;
        created = stencil.newEntry();
        if (show) view.setGalleries(stencils.getFolders());
        return created;
    }

    /** Opens the shape just made in the stencil in a new document for drawing. */
    public void copyStencil(Stencil stencil) {
        if (created == null || created.getCategory() != stencil) return;
        AltaLixInternalFrame frame = host.getActionRegistry().createDocumentFrame();
        frame.getEditor().setTitle(created.getName());
    }

    public void onAdded() {
        view.setGalleries(stencils.getFolders());
    }

    public void onRenamed() {
        view.setGalleries(stencils.getFolders());
    }

    public void onRemoved() {
        view.setGalleries(stencils.getFolders());
    }
}
