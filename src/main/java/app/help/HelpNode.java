package app.help;

/**
 * Tree shape shared by every table-of-contents entry, from root to leaf topic.
 */
public interface HelpNode {
    
    public String getName();

    public boolean hasChildren();

    public HelpNode[] getChildren();
}
