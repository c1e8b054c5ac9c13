/*
 * Groups Chapter2 nodes under one name between the Toc root and its chapters. TocParser adds
 * chapters in document order, and TocLoader iterates them to reach the sections.
 */
package app.help;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Part implements HelpNode {

    private List chapters = new ArrayList();
    private String name;
    
    public Part() {
        super();
    }
    
    public Iterator chapterIterator() {
        return chapters.iterator();
    }
    
    public void addChapter(Chapter2 ___chapter) {
        chapters.add(___chapter);
    }
    
    public Object[] getChapterArray() {
        return chapters.toArray();
    }

    public String getName() {
        return name;
    }
    
    public void setName(String ___name) {
        name = ___name;
    }

    @Override
    public boolean hasChildren() {
        // Always true, even with no chapters, so getChildren may return an empty array.
        return true;
    }

    @Override
    public HelpNode[] getChildren() {
        return (HelpNode[]) chapters.toArray(new HelpNode[chapters.size()]);
    }
}
