/*
 * Merges a change entry's old and merged XML streams by their ReversibleResource children and
 * writes the entry to an archive. syncReversibleSet parses both streams and pairs elements whose
 * path attributes match, then compares the attributes of each pair. If no pair differs, it appends
 * the unpaired new elements to the old tree and saves that tree to a temp file. It then makes the
 * file the entry's old stream and resets the entry's state, merged stream and index. execute
 * writes the entry's old stream to the archive under the entry's name.
 */
package app.model7;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import app.checkin.ChangeEntry;
import app.files.FileBackedInputStream;
import app.archive.ArchiveWriter;
import app.xml.XmlAttribute;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;

/**
 * Reversible resource Sync
 * 
 */
public class ReversibleResourceSync implements Command {

    private final ChangeEntry resource;
    private final ArchiveWriter xmlWriter;

    private static final String REVERSIBLE_RESOURCE_TAG = "ReversibleResource";
    private static final String PATH_ATTRIBUTE = "path";

    /**
     * 
     * @param resource the resource
     * @param xmlWriter the XML Writer
     */
    public ReversibleResourceSync(ChangeEntry resource, ArchiveWriter xmlWriter) {
        this.resource = resource;
        this.xmlWriter = xmlWriter;
    }

    public ChangeEntry getResource() {
        return resource;
    }

    /**
     * Import or Check in Reversible ResourceSet
     * 
     * @return true if no matching resource differs and the new resources were merged, false otherwise
     */
    public boolean syncReversibleSet() {

        // Held outside the try so the finally block can close whichever streams were opened.
        InputStream oldIS = null;
        InputStream newIS = null;

        try {
            InputStream is1 = resource.getOldStream();
            InputStream is2 = resource.getMergedStream();

            // Only file-backed streams are handled; for any other type the method returns false
            // and leaves the entry unchanged.
            if (is1 instanceof FileBackedInputStream && is2 instanceof FileBackedInputStream) {

                oldIS = ((FileBackedInputStream) is1).openStream();
                newIS = ((FileBackedInputStream) is2).openStream();

                XmlDocument2 oldDoc = new XmlDocument2();
                XmlDocument oldTree = oldDoc.parse(oldIS);

                XmlDocument2 newDoc = new XmlDocument2();
                XmlDocument newTree = newDoc.parse(newIS);

                boolean isDiff = false;

                // get elements from new
                ArrayList<XmlElement> newElements = new ArrayList<XmlElement>();
                // Matched entries are removed from this list, so after a full scan it holds only
                // the new elements whose path has no old counterpart.
                Iterator iterElements = newTree.getRoot().getChildrenNamed(REVERSIBLE_RESOURCE_TAG);
                if (iterElements != null) {
                    while (iterElements.hasNext()) {
                        newElements.add((XmlElement) iterElements.next());
                    }
                }

                iterElements = oldTree.getRoot().getChildrenNamed(REVERSIBLE_RESOURCE_TAG);
                if (iterElements != null) {
                    while (iterElements.hasNext()) {
                        XmlElement oldEl = (XmlElement) iterElements.next();
                        // Old elements without a path attribute are never compared.
                        String path = oldEl.getAttribute(PATH_ATTRIBUTE, null);
                        if (path != null) {
                            int count = newElements.size();
                            XmlElement newEl = null;
                            // The first new element with the same path is taken and removed, so
                            // duplicate paths pair off one to one in document order.
                            for (int i = 0; i < count; i++) {
                                XmlElement anewEl = newElements.get(i);
                                if (path.equals(anewEl.getAttribute(PATH_ATTRIBUTE, null))) {
                                    newEl = anewEl;
                                    newElements.remove(anewEl); // remove anyhow
                                    break;
                                }
                            }

                            // compare with new, if isDiff break;
                            if (newEl != null) {
                                // Only attributes are compared; child elements and text content
                                // are ignored.
                                isDiff = isDifferent(oldEl, newEl);
                            }

                            // The first differing pair ends the scan, and nothing is merged or
                            // written.
                            if (isDiff) {
                                break;
                            }
                        }
                    }
                }

                if (!isDiff) {
                    // has new elements at this step
                    XmlElement pEl = oldTree.getRoot();

                    // Each remaining new element is deep-copied and attached under the old root.
                    for (XmlElement newEl : newElements) {
                        XmlElement nEl = newEl.copy(true);
                        nEl = (XmlElement) pEl.insertCopy(nEl, true, false);
                        pEl.addChild(nEl);
                    }

                    // update Element Info
                    File newFile = File.createTempFile("vptw_reversibleSet", "");
                    newFile.deleteOnExit();

                    oldDoc.write(newFile);

                    resource.setOldStream(new FileBackedInputStream(newFile));
                    resource.setState('N');
                    resource.setMergedStream(null);
                    resource.setIndex(0);
                }

                oldDoc.close();
                newDoc.close();

                // true means the merge was applied; any exception is logged and falls through to
                // false.
                return !isDiff;

            } else {

                return false; // unsupported streams
            }

        } catch (Exception e1) {
            Logger.logError(e1);
        } finally {
            if (oldIS != null) {
                try {
                    oldIS.close();
                } catch (IOException e) {
                    Logger.logError(e);
                }
            }
            if (newIS != null) {
                try {
                    newIS.close();
                } catch (IOException e) {
                    Logger.logError(e);
                }
            }
        }

        return false;
    }

    private boolean isDifferent(XmlElement oldEl, XmlElement newEl) {

        // Equal counts plus every old name present in the new element imply the same attribute
        // set. For example, old {path=a, size=1} and new {path=a, size=2} differ on size, so the
        // result is true.
        if (oldEl.getAttributeCount() != newEl.getAttributeCount()) {
            return true;
        }

        Iterator iter2 = oldEl.getAttributes();

        while (iter2.hasNext()) {
            XmlAttribute attr = (XmlAttribute) iter2.next();
            String key = attr.getName();

            if (!newEl.hasAttribute(key)) {
                return true;
            }

            String value1 = attr.getValue();
            String value2 = newEl.getAttribute(key);

            if (!equalsNullable(value1, value2)) {
                return true;
            }
        }

        return false;
    }

    private boolean equalsNullable(String value1, String value2) {
        return (value1 == null ? value2 == null : value1.equals(value2));
    }

    /**
     * Import a ReversibleSet
     */
    public void execute() {
        // A file-backed stream is opened afresh and closed here afterwards. Any other stream is
        // written as given and left open. If opening fails, the original stream object is written.
        InputStream is = resource.getOldStream();
        boolean isClosable = false;

        if (is instanceof FileBackedInputStream) {
            try {
                is = ((FileBackedInputStream) is).openStream();
                isClosable = true;
            } catch (FileNotFoundException ex) {
                Logger.logError(ex);
            }
        }
        try {
          xmlWriter.write(resource.getName(), is, false);
        } catch (IOException ex2) {
            Logger.logError(ex2);
        } finally {
            if (isClosable) {
                try {
                    is.close();
                } catch (IOException ex1) {
                    Logger.logError(ex1);
                }
            }
        }
    }

}
