/*
 * Holds one chapter of the help contents as a named, ordered list of Topic sections. TocParser
 * fills it through setName and addSection, and TocLoader walks it with sectionIterator.
 */
package app.help;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Chapter2 implements HelpNode {

    private List sections = new ArrayList();
    private String name;
    
    public Chapter2() {
        super();
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String ___name) {
        name = ___name;
    }

    public Iterator sectionIterator() {
        return sections.iterator();
    }
    
    public void addSection(Topic ___section) {
        sections.add(___section);
    }
    
    public Object[] getSectionArray() {
        return sections.toArray();
    }

    @Override
    public boolean hasChildren() {
        // Reports true even when no sections were added, so getChildren may return an empty array.
        return true;
    }

    @Override
    public HelpNode[] getChildren() {
        return (HelpNode[]) sections.toArray(new HelpNode[sections.size()]);
    }
}
