/*
 * Keeps one process-wide index mapping projects, identified by path and id, to
 * ProjectNicknameRecord files in a folder under the workspace's preference data directory. The
 * single instance reads the index XML when it is created. openNickname then resolves a project by
 * checking the last returned record, then scanning the in-memory entries, and finally creating a
 * new record and entry. Matching tolerates a missing path or id on either side and fills the gap
 * in on a match. saveIndex writes the entries back, and WorkspaceManager.savePreferences calls it.
 */
package app.settings2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.diagram7.ProjectNicknameRecord;
import app.util.Logger;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class NicknameIndexStore
{
  public static final String INDEX_FILE_NAME = "NickNameIndexing.xml";

  public static final String DIR_NAME = "nicknames";

  /**
   * Raw list of NicknameEntry; list order decides which entry findFileName matches first.
   */
  private ArrayList entries = new ArrayList();

  /**
   * Record returned by the last openNickname call, checked before any scan and replaced on every
   * call.
   */
  private ProjectNicknameRecord currentEntry = null;

  private static NicknameIndexStore instance = null;

  /**
   * Recomputed from the current workspace on each call and created if it does not exist yet.
   */
  public static File getNicknameDir()
  {
    File folder = new File(WorkspaceManager.getPrefDataDir(), DIR_NAME);
    if (!folder.exists())
    {
      folder.mkdirs();
    }
    return folder;
  }

  /**
   * Loading here means the index comes from whichever workspace is current at the first
   * getInstance call.
   */
  private NicknameIndexStore()
  {
    loadIndex();
  }

  public static NicknameIndexStore getInstance()
  {
    if (instance == null)
    {
      instance = new NicknameIndexStore();
    }
    return instance;
  }

  /**
   * Returns the cached record if it matches, else the record named by a matching entry, else a new
   * record registered as an entry whose file name is the record's getId() value; the result always
   * becomes the new cache.
   */
  public ProjectNicknameRecord openNickname(String path, String id)
  {
    ProjectNicknameRecord pnr = null;
    // Cache match: same path and same id, or same path with the cached id unknown (it adopts a
    // non-null id), or unknown cached path with the same id (it adopts a non-null path). Example:
    // cached (p, null) asked for (p, 7) matches and becomes (p, 7).
    if (currentEntry != null)
    {
      if (currentEntry.getProjectPath() != null)
      {
        if (currentEntry.getProjectPath().equals(path))
        {
          if (currentEntry.getProjectId() != null)
          {
            if (currentEntry.getProjectId().equals(id))
            {
              pnr = currentEntry;
            }
          }
          else // projectId == null
          {
            if (id != null)
            {
              currentEntry.setProjectId(id);
            }
            pnr = currentEntry;
          }
        }
      }
      else // projectPath == null
      {
        if (currentEntry.getProjectId() != null)
        {
          if (currentEntry.getProjectId().equals(id))
          {
            if (path != null)
            {
              currentEntry.setProjectPath(path);
            }
            pnr = currentEntry;
          }
        }
      }
    }
    // Stays null on a cache hit, so removeEntry can only run after a scan found a name.
    String fileName = null;
    if (pnr == null)
    {
      // use quick scan to find out
      fileName = findFileName(path, id);
      if (fileName != null)
      {
        File xmlFile = new File(getNicknameDir(), fileName);
        if (xmlFile.exists())
        {
          try
          {
            pnr = new ProjectNicknameRecord(xmlFile);
          }
          catch (Exception ex)
          {
            // A file that is missing or fails to load falls through to creating a new record
            // below.
            Logger.debug(ex);
          }
        }
      }
    }
    if (pnr == null)
    {
      // Drops the stale entry; otherwise the scan would keep returning it ahead of the new entry
      // appended to the end of the list.
      if (fileName != null)
      {
        removeEntry(fileName);
      }
      pnr = new ProjectNicknameRecord(path, id);
      entries.add(new NicknameEntry(this, path, id, pnr.getId()));
    }
    currentEntry = pnr;
    return pnr;
  }

  /**
   * Removes only the first entry with that file name.
   */
  private void removeEntry(String fileName)
  {
    for (int i = 0; i < entries.size(); i++)
    {
      if (fileName.equals(((NicknameEntry) entries.get(i)).fileName))
      {
        entries.remove(i);
        break;
      }
    }
  }

  /**
   * Keeps an entry only if its file still exists and no equal entry is listed yet. Any load error
   * is logged, and the entries added before it stay.
   */
  private void loadIndex()
  {
    File indexFile = new File(getNicknameDir(), INDEX_FILE_NAME);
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
            Iterator it = xe.getChildren("NickNamesIndex");
            while (it.hasNext())
            {
              xe = (XmlElement) it.next();
              NicknameEntry entry = new NicknameEntry(this, xe);
              if (new File(getNicknameDir(), entry.fileName).exists())
              {
                // Duplicates are caught only when both entries carry an id, because equals is
                // false while this entry's id is null.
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
   * Rewrites the whole index file from memory. Entries loaded without a path attribute hold an
   * empty path, so they are dropped here too.
   */
  public void saveIndex()
  {
    XmlDocument2 doc2 = new XmlDocument2();
    XmlElement xe = doc2.newDocument().createRootElement("NickNamesIndices");
    int count = entries.size();
    for (int i = 0; i < count; i++)
    {
      NicknameEntry entry = (NicknameEntry) entries.get(i);
      // entries without a project path are not saved
      if (entry.projectPath != null && entry.projectPath.length() > 0)
      {
        entry.save(xe.addChild("NickNamesIndex"));
      }
    }

    doc2.store(new File(getNicknameDir(), INDEX_FILE_NAME), true);
    doc2.close();
  }

  /**
   * Returns the file name of the first matching entry, or null. An entry with a path but no id
   * matches any id for that path. Like the cache check, it writes a missing id or path into the
   * entry in place, so the next saveIndex stores the filled value.
   */
  private String findFileName(String path, String id)
  {
    String fileName = null;
    int count = entries.size();
    for (int i = 0; i < count; i++)
    {
      NicknameEntry entry = (NicknameEntry) entries.get(i);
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
        // Only entries created at runtime with a null path reach this branch, because loaded
        // entries carry an empty string instead; a request with a null path never matches here.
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
