/*
 * Holds recently used language file strings, newest last, with XML save and load; adding a new
 * file while five are held drops the oldest. The Stack is the source of truth. The array getters
 * and writeTo read a cached copy, which the refresh method rebuilds only after an add, remove or
 * load has set the dirty flag. Property change events report each addition and each removal that
 * found its entry.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;
import java.util.Iterator;
import java.util.Stack;

public class RecentLanguageFileHistory extends XmlBoundBean {

    public static final String languageFileAddedEvent = "RecentLanguageFileAdded";
    public static final String languageFileRemovedEvent = "RecentLanguageFileRemoved";

    /**
     * Ordered from the oldest at index 0 to the newest at the top.
     */
    private Stack languageFiles = new Stack();
    private String[] languageFileArray = null;
    private boolean languageFilesDirty = true;

    /**
     * An entry already present is taken out and pushed again, so repeating a file moves it to the
     * end without growing the list. A new file evicts index 0 only when exactly five are held.
     */
    public void addLanguageFile(String s) {
        boolean modified = false;
        if (languageFiles.contains(s)) {
            languageFiles.remove(s);
        }
        else
            if (languageFiles.size() == 5) {
                languageFiles.remove(0);
            }
        languageFiles.push(s);
        languageFilesDirty = true;
        modified = true;
        if (modified)
            firePropertyChange(languageFileAddedEvent, null, s);
    }

    public void removeLanguageFile(String s) {
        boolean modified = false;
        if (languageFiles.remove(s)) {
            languageFilesDirty = true;
            modified = true;
        }
        if (modified)
            firePropertyChange(languageFileRemovedEvent, s, null);
    }

    public boolean hasLanguageFile(String s) {
        refreshLanguageFiles();
        // Reads the stack directly; the refresh has no effect on this answer.
        return languageFiles.contains(s);
    }

    public int getLanguageFileCount() {
        refreshLanguageFiles();
        return (languageFileArray == null ? 0 : languageFileArray.length);
    }

    public String[] getLanguageFiles() {
        refreshLanguageFiles();
        return languageFileArray;
    }

    private void refreshLanguageFiles() {
        if (languageFilesDirty) {
            languageFilesDirty = false;
            languageFileArray = new String[languageFiles.size()];
            languageFiles.toArray(languageFileArray);
        }
    }

    @Override
    public void writeTo(XmlElement xe) {
        XmlElement e1 = xe.addChild("RecentLanguageFile");
        refreshLanguageFiles();
        String[] a = languageFileArray;
        int n = (a == null ? 0 : a.length);
        for (int i = 0; i < n; i++) {
            String s = a[i];
            XmlElement e2 = e1.addChild("content");
            e2.setAttribute("value", s);
        }
    }

    @Override
    public void readFrom(XmlElement xe) {
        XmlElement e = xe.getChild("RecentLanguageFile", 0);
        if (e != null) {
            Iterator e1 = e.getChildren("content");
            if ((e1 != null) && (e1.hasNext())) {
                while (e1.hasNext()) {
                    String s = null;
                    XmlElement e2 = (XmlElement) e1.next();
                    if (e2 != null)
                        s = e2.getAttribute("value", (String) null);
                    // Loaded entries are added after those already present, in document order.
                    languageFiles.add(s);
                }
                languageFilesDirty = true;
            }
        }
    }
}
