package app.awt;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JTable;

import app.config2.AppConfig;
import app.settings2.OptionsRegistry;
import app.project.Project2;

/**
 * Controller for managing font sizes and notifying listeners.
 */
public class FontSizeController {
    
    private Project2 model;
    /**
     * Listeners are kept in insertion order and never removed; a listener added twice is notified
     * twice.
     */
    private Collection<FontSizeListener> listeners = new ArrayList<>();
    
    /**
     * Creates a new FontSizeController.
     * @param model the project model
     */
    public FontSizeController(Project2 model) {
        this.model = model;
    }

    
    /**
     * Add a font size change listener.
     * @param listener the listener
     */
    public void addListener(FontSizeListener listener) {
        listeners.add(listener);
    }
    
    /**
     * Convenience method to add a table as a listener.
     * @param table the table to update
     */
    public void addTableListener(JTable table) {
        listeners.add(new TableFontApplier(table));
    }

    
    /**
     * Gets the default font size.
     * @return the default size
     */
    public final int getDefaultSize() {
        // A fixed default that does not depend on the saved options.
        return 14;
    }
    
    /**
     * Gets the current font size from the options.
     * @return the current font size
     */
    public int getFontSize() {
        return OptionsRegistry.getInstance().getDiagramOptions()
            .getGridDiagramFontSize();
    }
    
    /**
     * Sets the font size and notifies all listeners.
     * @param fsize the new font size
     */
    public void setFontSize(int fsize) {
        // The size is written to both global options and project editor settings before listeners
        // run, so listeners that read either see the new value.
        OptionsRegistry.getInstance().getDiagramOptions()
            .setGridDiagramFontSize(fsize);
        AppConfig.forProject(model)
            .getEditorSettings().setFontSize(fsize);
        
        for (FontSizeListener listener : listeners) {
            listener.onSizeChanged(fsize);
        }
    }
    
    /**
     * Notifies all listeners of the current font size.
     */
    public void notifyListeners() {
        // Re-sends the stored size without changing it, for example to apply it to listeners
        // registered late.
        int fsize = getFontSize();
        for (FontSizeListener listener : listeners) {
            listener.onSizeChanged(fsize);
        }
    }
    
    /**
     * Drops the project model reference.
     */
    public void release() {
        model = null;
    }
}
