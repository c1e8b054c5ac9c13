/*
 * Turns the table-of-contents XML into a Toc tree. The root's name attribute names the Toc, each
 * Part child becomes a Part, each Chapter under it becomes a Chapter2, and each Section under that
 * becomes a Topic. Each level visits only the children that childIterator returns for that level's
 * tag. Nodes are added in document order.
 */
package app.help;

import java.io.InputStream;
import java.util.Iterator;

import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class TocParser {


    private static final String PART_TAG = "Part";
    private static final String CHAPTER_TAG = "Chapter";
    private static final String SECTION_TAG = "Section";
    
    private static final String ID_ATTR = "id";
    private static final String HTML_PATH_ATTR = "htmlFilePath";
    private static final String CONSTANT_ATTR = "helpConstant";
    private static final String NAME_ATTR = "name";
    private static final String TITLE_ATTR = "title";
    
    public TocParser() {
    }
    
    public Toc parseToc(InputStream ___in) {
        
        XmlElement root = new XmlDocument2().parse(___in).getRoot();
        
        Toc toc = new Toc();
        toc.setName(root.getAttribute(NAME_ATTR, (String) null));
        
        Iterator parts = root.childIterator(PART_TAG);
        // A null iterator is treated as having no parts, which leaves an empty Toc.
        if (parts != null) {
            while (parts.hasNext()) {
                parsePart((XmlElement) parts.next(), toc);
            }
        }
        return toc;
    }
    
    private void parsePart(XmlElement ___xe, Toc ___toc) {
        
        Part p = new Part();
        // The Part is attached before its attributes and children are read, so it stays in the
        // tree even when it has no chapters.
        ___toc.addPart(p);
        p.setName(___xe.getAttribute(NAME_ATTR, (String)null));
        Iterator chapters = ___xe.childIterator(CHAPTER_TAG);
        if (chapters != null) {
            while (chapters.hasNext()) {
                parseChapter((XmlElement) chapters.next(), p);
            }
        }
    }
    
    private void parseChapter(XmlElement ___xe, Part ___p) {
        
        Chapter2 c = new Chapter2();
        ___p.addChapter(c);
        c.setName(___xe.getAttribute(NAME_ATTR, (String)null));
        Iterator sections = ___xe.childIterator(SECTION_TAG);
        if (sections != null) {
            while (sections.hasNext()) {
                parseSection((XmlElement) sections.next(), c);
            }
        }
    }
    
    /**
     * A section without an id attribute is dropped entirely. It neither appears in the tree nor
     * gets a help constant mapping.
     */
    private void parseSection(XmlElement ___xe, Chapter2 ___c) {

        String id = ___xe.getAttribute(ID_ATTR, (String) null);
        if (id == null) {
            return;
        }
        
        Topic s = new Topic();
        s.setTopicId(id);
        ___c.addSection(s);
        s.setFilePath(___xe.getAttribute(HTML_PATH_ATTR, (String) null));
        // Absent attributes stay null; TocLoader skips topics whose constant is null or blank.
        s.setHelpConstant(___xe.getAttribute(CONSTANT_ATTR, (String) null));
        s.setDisplayName(___xe.getAttribute(NAME_ATTR, (String) null));
        s.setTitle(___xe.getAttribute(TITLE_ATTR, (String) null));
    }
}
