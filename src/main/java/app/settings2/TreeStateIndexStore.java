/*
 * Maintains one shared index, held in memory and in an XML file under the workspace preference
 * data folder, that maps a project's path and id to the file holding its ProjectTreeRecord.
 * Construction loads the index. openTreeState first reuses the record it returned last, then looks
 * up an entry by scanning, and otherwise creates a record plus a matching entry. A side that lacks
 * a path or id matches on the other field and has the gap filled from the request. saveIndex
 * persists the entries and is called from WorkspaceManager.savePreferences.
 */
package app.settings2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.diagram7.ProjectTreeRecord;
import app.util.Logger;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class TreeStateIndexStore
{
  public static final String INDEX_FILE_NAME = "ProjectTreeStateIndexing.xml";

  public static final String DIR_NAME = "treestates";

  /**
   * TreeStateEntry items in insertion order; the earliest match wins in findFileName.
   */
  private ArrayList entries = new ArrayList();

  /**
   * Last record handed out by openTreeState, so repeated requests for one project skip the scan
   * and file load.
   */
  private ProjectTreeRecord currentState = null;

  private static TreeStateIndexStore instance = null;

  /**
   * Runs once, so the index is tied to the workspace that getWorkspaceDir reports at first use.
   */
  private TreeStateIndexStore()
  {
    loadIndex();
  }

  /**
   * Built fresh from the current preference data directory each time and created on demand.
   */
  public static File getTreeStateDir()
  {
    File folder = new File(WorkspaceManager.getPrefDataDir(), DIR_NAME);
    if (!folder.exists())
    {
      folder.mkdirs();
    }
    return folder;
  }

  public static TreeStateIndexStore getInstance()
  {
    if (instance == null)
    {
      instance = new TreeStateIndexStore();
    }
    return instance;
  }

  /**
   * Lookup order is cache, then the index scan plus a file load, then a brand-new record. A new
   * record gets an entry whose file name is its getId() value, and whatever is returned is cached
   * for the next call.
   */
  public ProjectTreeRecord openTreeState(String path, String id)
  {
    ProjectTreeRecord ptr = null;
    // Example: cached (p, 3) asked for (p, 4) misses, while cached (null, 3) asked for (q, 3) hits
    // and takes q as its path.
    if (currentState != null)
    {
      if (currentState.getProjectPath() != null)
      {
        if (currentState.getProjectPath().equals(path))
        {
          if (currentState.getProjectId() != null)
          {
            if (currentState.getProjectId().equals(id))
            {
              ptr = currentState;
            }
          }
          else // projectId == null
          {
            if (id != null)
            {
              currentState.setProjectId(id);
            }
            ptr = currentState;
          }
        }
      }
      else // projectPath == null
      {
        if (currentState.getProjectId() != null)
        {
          if (currentState.getProjectId().equals(id))
          {
            if (path != null)
            {
              currentState.setProjectPath(path);
            }
            ptr = currentState;
          }
        }
      }
    }
    // Remains null when the cache hit, so only a scan result can lead to removeEntry.
    String fileName = null;
    if (ptr == null)
    {
      // use quick scan to find out
      fileName = findFileName(path, id);
      if (fileName != null)
      {
        File xmlFile = new File(getTreeStateDir(), fileName);
        if (xmlFile.exists())
        {
          try
          {
            ptr = new ProjectTreeRecord(xmlFile);
          }
          catch (Exception ex)
          {
            // Load errors are only logged; the code below then replaces the record.
            Logger.debug(ex);
          }
        }
      }
    }
    if (ptr == null)
    {
      // Removes the entry whose file could not be loaded, so it cannot win later scans over the
      // entry added next.
      if (fileName != null)
      {
        removeEntry(fileName);
      }
      ptr = new ProjectTreeRecord(path, id);
      entries.add(new TreeStateEntry(this, path, id, ptr.getId()));
    }
    currentState = ptr;
    return ptr;
  }

  private void removeEntry(String fileName)
  {
    for (int i = 0; i < entries.size(); i++)
    {
      if (fileName.equals(((TreeStateEntry) entries.get(i)).fileName))
      {
        entries.remove(i);
        break;
      }
    }
  }

  /**
   * Reads each index child and keeps it when its file exists in the folder and no equal entry is
   * present. Errors are logged, leaving whatever was read so far.
   */
  private void loadIndex()
  {
    File indexFile = new File(getTreeStateDir(), INDEX_FILE_NAME);
    if (indexFile.exists())
    {
      try
      {
        XmlDocument2 doc2 = new XmlDocument2();
        XmlDocument xdoc = doc2.load(indexFile, true);
        if (xdoc != null)
        {
          XmlElement xe = xdoc.getRootElement();
          if (xe != null)
          {
            Iterator it = xe.getChildren("TreeStateIndex");
            while (it.hasNext())
            {
              xe = (XmlElement) it.next();
              TreeStateEntry entry = new TreeStateEntry(this, xe);
              if (new File(getTreeStateDir(), entry.fileName).exists())
              {
                // Since equals needs a non-null id on this entry, entries without an id are never
                // treated as duplicates.
                if (!entries.contains(entry))
                {
                  entries.add(entry);
                }
              }
            }
          }
          doc2.close();
        }
      }
      catch (Exception ex)
      {
        Logger.warn(ex);
      }
    }
  }

  /**
   * Replaces the index file with the current list. Entries with an empty path, such as loaded ones
   * missing the attribute, are not written.
   */
  public void saveIndex()
  {
    XmlDocument2 doc2 = new XmlDocument2();
    XmlElement xe = doc2.newDocument().createRootElement("TreeStateIndices");
    int count = entries.size();
    for (int i = 0; i < count; i++)
    {
      TreeStateEntry entry = (TreeStateEntry) entries.get(i);
      // entries without a project path are not saved
      if (entry.projectPath != null && entry.projectPath.length() > 0)
      {
        entry.save(xe.addChild("TreeStateIndex"));
      }
    }

    doc2.store(new File(getTreeStateDir(), INDEX_FILE_NAME), true);
    doc2.close();
  }

  /**
   * Scans in list order and returns the first match's file name or null. Matched entries get a
   * missing id or path filled in from the request, which saveIndex later persists; a path-only
   * entry accepts any id, including null.
   */
  private String findFileName(String path, String id)
  {
    String fileName = null;
    int count = entries.size();
    for (int i = 0; i < count; i++)
    {
      TreeStateEntry entry = (TreeStateEntry) entries.get(i);
      if (entry.projectPath != null)
      {
        if (entry.projectPath.equals(path))
        {
          if (entry.projectId == null)
          {
            if (id != null)
            {
              entry.projectId = id;
            }
            fileName = entry.fileName;
            break;
          }
          else
          {
            if (entry.projectId.equals(id))
            {
              fileName = entry.fileName;
              break;
            }
          }
        }
      }
      else // entry has no project path
      {
        // Only entries added at runtime with a null path get here, because loaded entries hold an
        // empty string; a null request path never matches.
        if (entry.projectId != null && entry.projectId.equals(id) && path != null)
        {
          entry.projectPath = path;
          fileName = entry.fileName;
          break;
        }
      }
    }
    return fileName;
  }
}
