/*
 * Scans the directory that contains the given file, not the file itself, and sorts its files by
 * suffix. .etlp files with a matching .etld yield DiagramEntry records keyed by diagramXMIID,
 * .diagram files yield their first UML:Diagram element, and .etup files are kept as project files.
 * A read error on one file is logged and the scan goes on. The finder methods then search
 * diagramEntries linearly in listing order.
 */
package netbeans.importer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import app.util.Logger;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class ProjectScan {

  public final File[] projectFiles;
  public final DiagramEntry[] diagramEntries;
  public final XmlElement[] diagrams;
  public final boolean empty;

  public ProjectScan(File folderFile) {
    Collection entries = new ArrayList();
    Collection diagramElems = new ArrayList();
    Collection projectFiles = new ArrayList();

    // folderFile must have a parent, since listFiles is called on that parent directly.
    File parentFile = folderFile.getParentFile();
    File[] files = parentFile.listFiles();
    // listFiles returns null when the directory cannot be listed, and that case is treated as
    // having no files.
    int numFiles = files == null ? 0 : files.length;
    for (int i = 0; i < numFiles; i++) {
      File f = files[i];

      // Gather *.etlp files.
      if (f.getName().endsWith(".etlp")) {
        // Strips the five-character .etlp suffix: Shop.etlp gives Shop, so the info is read from
        // Shop.etlp while the entry points at Shop.etld.
        String name = f.getName().substring(0, f.getName().length() - 5);

        // Read diagramInfo element XMIID.
        File diagramFile = new File(parentFile, name + ".etld");
        if (diagramFile.exists()) {
          try {
            XmlDocument2 doc = new XmlDocument2();
            try {
              XmlElement docElem = doc.load(f).getRootElement();
              XmlElement diagramInfo = docElem.getChild("diagramInfo", 0);
              if (diagramInfo != null) {
                String diagramId = diagramInfo.getAttribute("diagramXMIID", (String)null);
                // Without a diagramXMIID the file adds no entry, because that id is the key
                // findEntryByDiagram matches on.
                if (diagramId != null)
                  entries.add(new DiagramEntry(diagramId, diagramInfo, diagramFile));
              }
            } finally {
              // The document is closed even when loading fails, and the exception still reaches
              // the outer catch.
              doc.close();
            }
          } catch (Exception ex) {
            Logger.logException(ex);
          }
        }
      }
      // Get *.diagram file element.
      else if (f.getName().endsWith(".diagram")) {
        try {
          XmlDocument2 doc = new XmlDocument2();
          try {
            XmlElement docElem = doc.load(f).getRootElement();
            XmlElement content = docElem.getChild("XMI.content", 0);
            if (content != null) {
              XmlElement diagram = content.getChild("UML:Diagram", 0);
              if (diagram != null)
                diagramElems.add(diagram);
            }
          } finally {
            doc.close();
          }
        } catch (Exception ex) {
          Logger.logException(ex);
        }
      }
      // Gather *.etup files
      else if (f.getName().endsWith(".etup"))
        projectFiles.add(f);
    }

    DiagramEntry[] diagramEntryArray = new DiagramEntry[entries.size()];
    entries.toArray(diagramEntryArray);
    this.diagramEntries = diagramEntryArray;
    XmlElement[] diagramElemArray = new XmlElement[diagramElems.size()];
    diagramElems.toArray(diagramElemArray);
    this.diagrams = diagramElemArray;
    File[] fileArray = new File[projectFiles.size()];
    projectFiles.toArray(fileArray);
    this.projectFiles = fileArray;
    // empty depends only on diagram entries, so a folder that has .diagram or .etup files but no
    // usable .etlp still counts as empty.
    this.empty = diagramEntryArray.length == 0;
  }

  public final DiagramEntry findEntryByDiagram(XmlElement diagram) {
    // A diagram without this attribute gives a null id, which matches no entry because stored ids
    // are never null and equals(null) is false.
    String id = diagram.getAttribute("diagramXMIID", (String)null);

    DiagramEntry[] entries = this.diagramEntries;
    int numEntries = entries == null ? 0 : entries.length;

    for (int i = 0; i < numEntries; i++)
      if (entries[i].getId().equals(id))
        return entries[i];

    return null;
  }

  /**
   * Returns the first entry whose objects include one with this XMI id; findObject runs the same
   * search but returns the object itself.
   */
  public final DiagramEntry findEntryByName(String name) {
    DiagramEntry[] entries = this.diagramEntries;
    int numEntries = entries == null ? 0 : entries.length;
    for (int i = 0; i < numEntries; i++) {
      DiagramEntry entry = entries[i];
      DiagramObject obj = entry.getObject(name);
      if (obj != null)
        return entry;
    }

    return null;
  }

  public final DiagramObject findObject(String name) {
    DiagramEntry[] entries = this.diagramEntries;
    int numEntries = entries == null ? 0 : entries.length;
    for (int i = 0; i < numEntries; i++) {
      DiagramEntry entry = entries[i];
      DiagramObject obj = entry.getObject(name);
      if (obj != null)
        return obj;
    }

    return null;
  }
}
