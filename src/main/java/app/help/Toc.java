/*
 * Root of the help table of contents, holding the document name and its Part list in parse order.
 * The parts are exposed as an iterator for TocLoader and as typed arrays for callers and tree
 * views.
 */
package app.help;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Toc implements HelpNode {

    private List parts = new ArrayList();
    private String name;
    
    public Toc() {
    }

    public Iterator partIterator() {
        return parts.iterator();
    }
    
    public void addPart(Part ___part) {
        parts.add(___part);
    }
    
    public Part[] getParts() {
        return (Part[]) parts.toArray(new Part[parts.size()]);
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String ___name) {
        name = ___name;
    }

    @Override
    public boolean hasChildren() {
        // True even when no parts were parsed.
        return true;
    }

    @Override
    public HelpNode[] getChildren() {
        return (HelpNode[]) parts.toArray(new HelpNode[parts.size()]);
    }
}
