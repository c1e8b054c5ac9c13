/*
 * Keeps the project's scrapbooks as an ordered in-memory list and stores them in one XML file in
 * the project's file store. Unsaved state combines each scrapbook's own modified flag with a
 * repository-level flag that only removals set, and commitAll clears both. load and save each end
 * by committing, so a freshly loaded or successfully saved repository reports no changes.
 * ScrapbookTypeIterator reads the same list by index to filter it by type.
 */
package app.exec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Vector;

import app.project.Project2;
import app.storage.FileStore;
import app.project.ProjectFile;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;

public class ScrapbookRepository {
    
    private static final String REPOSITORY_FILE = "sqleditor_repository.xml";
    
    /**
     * Package-private so ScrapbookTypeIterator can index into it directly. The order of entries is
     * the order save writes and load restores.
     */
    Vector scrapbooks = new Vector();
    
    // set when a scrapbook is removed, cleared by commitAll()
    private boolean dirty = false;
    
    /**
     * The new scrapbook is bound to this repository and appended at the end of the list. Unlike
     * removal, adding does not set the repository flag.
     */
    public Document2 addScrapbook(int type) {
        Document2 scrapbook = new Document2(this, type);        
        scrapbooks.add(scrapbook);
        return scrapbook;
    }
    
    public int scrapbookCount() {
        return scrapbooks.size();
    }
    
    /**
     * The returned iterator filters lazily by index over the live list, so scrapbooks appended
     * beyond its current position during iteration are still returned.
     */
    public Iterator documentsOfType(int type) {
        return new ScrapbookTypeIterator(this, type);
    }
    
    public Iterator iterator() {
        return scrapbooks.iterator();
    }
    
    /**
     * Checks the repository flag first, then stops at the first scrapbook that reports a change.
     * An empty repository with no removals returns false.
     */
    public boolean hasChanges(){
        if (dirty){
            return true;
        }
        Iterator iterator = this.iterator();
        while (iterator.hasNext()){
            Document2 scrapbook = (Document2) iterator.next();
            if (scrapbook.isModified()){
                return true;
            }
        }
        return false;
    }
    
    public void commitAll(){
        Iterator iterator = this.iterator();
        while (iterator.hasNext()){
            Document2 scrapbook = (Document2) iterator.next();
            scrapbook.clearModified();
        }
        dirty = false;
    }
    
    /**
     * Compares names with case-sensitive equals and stops at the first match, so duplicate names
     * still give true.
     */
    boolean hasScrapbook(String name){
        Iterator iter = this.iterator();
        while(iter.hasNext()){
            Document2 scrapbook = (Document2)iter.next();
            if (scrapbook.getName().equals(name)){
                return true;
            }
        }
        return false;
    }
    
    public void removeScrapbook(Document2 scrapbook){
        // The flag below is set even when the scrapbook was not in the list, because the result of
        // remove is not checked.
        scrapbooks.remove(scrapbook);
        dirty = true;
    }
    
    public void load(Project2 project) {
        // Cleared before reading, so a file that cannot be read or parsed leaves the repository
        // empty.
        scrapbooks.removeAllElements();
        ProjectFile file = project.getFileStore().getFile(REPOSITORY_FILE);
        if (file != null) {
            XmlDocument2 document = new XmlDocument2();
            InputStream fileStream = null;
            try {
                fileStream = file.getInputStream();
                document.read(fileStream);
                // The expected layout is the root, then Repository, then Scrapbook elements that
                // carry a Type attribute and have Name and Contents children. Elements with any
                // other name are skipped at every level.
                for (Iterator i = document.getRootNode().childIterator(); i.hasNext();) {
                    XmlElement tag = (XmlElement) i.next();

                    if (tag.getName().equals("Repository")) {
                        for (Iterator j = tag.childIterator(); j.hasNext();) {
                            XmlElement subTag = (XmlElement) j.next();
                            if (subTag.getName().equals("Scrapbook")) {

                                // Each scrapbook is added before its children are read, so a
                                // failure part way through keeps the scrapbooks already added.
                                Document2 scrapbook = addScrapbook(subTag.getIntAttribute("Type"));

                                for (Iterator k = subTag.childIterator(); k.hasNext();) {
                                    XmlElement subSubTag = (XmlElement) k.next();
                                    if (subSubTag.getName().equals("Name")) {
                                        // The element's whole text is taken, so an empty Name or
                                        // Contents element, as save writes for an empty scrapbook,
                                        // reads as empty.
                                        scrapbook.setName(subSubTag.getText());
                                    } else if (subSubTag.getName().equals("Contents")) {
                                        scrapbook.setContent(subSubTag.getText());
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            } finally {
                if (fileStream != null) {
                    try {
                        fileStream.close();
                    } catch (IOException e1) {
                        Logger.error(e1);
                    }
                }
                // Done in finally so the parsed document is released whether or not reading
                // succeeded.
                document.dispose();
            }
        }
        // Runs on every path, including a missing file and a logged failure, so whatever was
        // loaded counts as unchanged.
        this.commitAll();
    }
    
    public void save(Project2 project) {
        FileStore fs = project.getFileStore();
        ProjectFile file = fs.getFile(REPOSITORY_FILE);
        // The repository file is created on the first save when the store has none.
        if (file == null) {
            file = fs.createFile(REPOSITORY_FILE);
        }

        XmlDocument2 document = new XmlDocument2();
        // Builds one Repository element under the root, with one Scrapbook child per list entry in
        // list order, which is the layout load reads back.
        XmlElement rootTag = document.createRoot().addElement("Repository");
        for (Iterator i = this.iterator(); i.hasNext();) {
            Document2 scrapbook = (Document2) i.next();            
            XmlElement scrapbookTag = rootTag.addElement("Scrapbook");
            scrapbookTag.setAttribute("Type", scrapbook.getType());
            scrapbookTag.addElement("Name").setText(scrapbook.getName());
            scrapbookTag.addElement("Contents").setText(scrapbook.getContent());                
        }

        OutputStream fileStream = null;
        try {
            fileStream = file.getOutputStream();
            document.write(fileStream, true);
            fileStream.flush();
            fileStream.close();
            // Setting the stream to null after the explicit close keeps the finally block from
            // closing it a second time.
            fileStream = null;
            // Runs only once the file has been written and closed.
            this.commitAll();
        } catch (Exception e) {
            // On failure the commit above is skipped, so hasChanges keeps reporting the unsaved
            // state.
            Logger.error(e);
        } finally {
            if (fileStream != null) {
                try {
                    // Close errors after a failed write are ignored.
                    fileStream.close();
                } catch (IOException e) {
                } 
            }
        }
        document.dispose();
    }
}
