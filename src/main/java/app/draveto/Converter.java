/*
 * Describes one convertible format: a display name, a description used as the path label,
 * extensions, file filters and a replaceable list of recent paths. Each converter is linked to a
 * parent converter, whose filters and recent list serve the target side of the dialog.
 */
package app.draveto;

import java.awt.Component;
import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.project.Project2;

public class Converter {
    
    /**
     * ConvertorDialog replaces this array as a whole with the combo's items, newest first and at
     * most ten.
     */
    private String[] recentSources;
    private final String name;
    private final String description;
    private final String[] extensions;
    private final FileFilter[] filters;
    
    /**
     * ConvertorDialog calls getParent() without a null check, so any converter shown there needs
     * its parent set first.
     */
    private Converter parent;
    
    /**
     * A single extension or filter is wrapped in a one-element array. A null argument stays null
     * rather than becoming an empty array.
     */
    public Converter(final String name, final String description, final String extension, final FileFilter filter) {
        this(name, description, (extension == null) ? null : new String[]{extension},
                (filter == null) ? null : new FileFilter[]{filter});
    }
    
    public Converter(final String name, final String description, final String[] extensions, final FileFilter filter) {
        this(name, description, extensions, (filter == null) ? null : new FileFilter[]{filter});
    }
    
    public Converter(final String name, final String description, final String[] extensions, final FileFilter[] filters) {
        this.name = name;
        this.description = description;
        this.extensions = extensions;
        this.filters = filters;
    }
    
    protected final void setParent(final Converter parent) {
        this.parent = parent;
    }
    
    public final Converter getParent() {
        return parent;
    }
    
    public void setRecentSources(final String[] recentSources) {
        this.recentSources = recentSources;
    }
    
    public String[] getRecentSources() {
        return recentSources;
    }
    
    public String getName() {
        return name;
    }
    
    public String getDescription() {
        return description;
    }
    
    public String[] getExtensions() {
        return extensions;
    }
    
    public FileFilter[] getFilters() {
        return filters;
    }
    
    public Project2 convert(final File source, final File target, final Component panel) {
        return null;
    }
    
}
