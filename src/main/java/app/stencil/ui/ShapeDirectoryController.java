package app.stencil.ui;

import java.util.List;

import app.document.Document2;
import app.shape.stencil.Category;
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

    /** The editor property holding the stencil shape a document draws. */
    public static final String STENCIL_KEY = "Stencil2";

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

    /**
     * The stencil a new shape goes into: the one chosen, else the first of the category chosen
     * (a new one when it has none); null with no category chosen.
     */
    public Stencil getTargetStencil() {
        if (view.getStencil() != null) return view.getStencil();
        Category category = view.getCategory();
        if (category == null) return null;
        List entries = category.getEntries();
        return entries.isEmpty() ? category.createEntry() : (Stencil) entries.get(0);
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

    /**
     * Opens the shape just made in the stencil in a new document for drawing; saving the document
     * saves the shape ({@link #STENCIL_KEY}).
     */
    public void copyStencil(Stencil stencil) {
        if (created == null || created.getCategory() != stencil) return;
        AltaLixInternalFrame frame = host.getActionRegistry().createDocumentFrame();
        frame.getEditor().setTitle(created.getName());
        frame.getEditor().setProperty(STENCIL_KEY, created);
    }

    /** Saves the drawing as the shape of the stencil, and shows it in the palette. */
    public boolean saveShape(Stencil2 shape, Document2 drawing) {
        if (!shape.save(drawing)) return false;
        view.setGalleries(stencils.getFolders());
        return true;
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
