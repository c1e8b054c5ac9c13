/*
 * Reads toc.xml through the zip resource loader and parses it into a Toc tree with TocParser. It
 * then builds a map from each help constant to its topic's HTML file path. load must succeed
 * before lookupPath is called, because the map stays null until then. Subclasses can read a
 * different file by overriding getTocFileName.
 */
package app.help;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.io.files.ZipResourceLoader;
import app.util.Logger;

public class TocLoader {
    
    private Toc toc;
    private Map pathsByConstant;
    
    public TocLoader() {
    }
    
    public Toc getToc() {
        return toc;
    }

    /**
     * @return true if the Toc was loaded successfully.
     */
    public boolean load() throws IOException {
        
        boolean rval = false;
        InputStream in = 
            ZipResourceLoader.getInstance().openStream(getTocFileName());
        
        try {

            if (in == null) {
                // A missing resource is logged and reported as false rather than thrown.
                Logger.logError("Help cannot read toc.xml");

            } else {
                TocParser tp = new TocParser();
                toc = tp.parseToc(in);
                in.close();
                
                // The map is filled locally and assigned only afterwards, so an exception inside
                // populateMap leaves pathsByConstant as it was and load does not return true.
                Map map = new HashMap();
                populateMap(map);
                pathsByConstant = map;
                rval = true;
            }
        } catch (IOException exc) {
            // The IOException reaches the caller after the finally block has closed the stream.
            throw exc;
            
        } finally {         
            if (in != null) {
                in.close();
            }
        }
        return rval;
    }

    protected String getTocFileName() {
        return "toc.xml";
    }

    /**
     * Walks parts, chapters and sections in document order. A later section with the same constant
     * overwrites the path mapped by an earlier one.
     */
    private void populateMap(Map ___map) {
        
        Topic section;
        Iterator parts = toc.partIterator();
        while (parts.hasNext()) {
            Iterator chapters = ((Part) parts.next()).chapterIterator();
            while (chapters.hasNext()) {
                Iterator sections = ((Chapter2) chapters.next()).sectionIterator();
                while (sections.hasNext()) {
                    section = (Topic) sections.next();
                    String constant = section.getHelpConstant();
                    String path = section.getFilePath();

                    // Sections with a null or blank constant get no map entry.
                    if (constant == null || constant.trim().equals("")) {
                        continue;
                    }
                    
                    int ix = constant.indexOf(',');
                    // A constant without a comma is mapped exactly as written, with no trimming,
                    // and the topic's constants set stays null.
                    if (ix == -1) {
                        ___map.put(constant, path);
                        continue;
                    }

                    // help constant is possibly a comma separated list, which
                    // is mapped against multiple constants.
                    Set l = new HashSet();
                    // For example "a, b,,c" maps a, b and c to the same path, skips the empty
                    // piece, and records the set {a, b, c} on the topic.
                    String[] cArray = constant.split(",");
                    for (String s : cArray) {
                        if (s == null) {
                            continue;
                        }
                        s = s.trim();
                        if (!"".equals(s)) {
                            ___map.put(s, path);
                            l.add(s);
                        }
                    }
                    section.setConstants(l);
                }
            }
        }
    }

    public String lookupPath(String ___constant) {
        // Returns null for an unknown constant, and throws NullPointerException if called before a
        // successful load.
        return (String)pathsByConstant.get(___constant);
    }
}
