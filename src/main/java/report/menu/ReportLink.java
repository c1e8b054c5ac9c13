package report.menu;

/**
 * Represents a link descriptor for Html report or publish.
 */
public class ReportLink {
    /**
     * Text shown for the entry.
     */
    public final String label;
    
    public final String path;
    
    public final String title;
    
    /**
     * When false, the descriptor carries a label without acting as a clickable link.
     */
    public final boolean link;
    
    /**
     * All fields are final, so a descriptor cannot change after construction.
     */
    /** The same values as the diagram page reads them: the indicator layer's id, its coordinates, class and visibility. */
    public final String layerId, coords, cssClass;

    public final boolean visible;

    public ReportLink(String label, String path, String title, boolean link) {
    	this.label = label;
    	this.path = path;
    	this.title = title;
    	this.link = link;
    	this.layerId = label;
    	this.coords = path;
    	this.cssClass = title;
    	this.visible = link;
    }
}
