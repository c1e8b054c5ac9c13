/*
 * Holds one row of the nickname index: a project path and optional id linked to a record file
 * name, built from fields or read from and written to an XML element.
 */
package app.settings2;

import app.xml.XmlElement;

class NicknameEntry
{
  final NicknameIndexStore owner;

  String projectPath = null;

  String projectId = null;

  String fileName = null;

  NicknameEntry(NicknameIndexStore owner, String path, String id, String fileName)
  {
    this.owner = owner;
    projectPath = path;
    projectId = id;
    this.fileName = fileName;
  }

  NicknameEntry(NicknameIndexStore owner, XmlElement xe)
  {
    this.owner = owner;
    load(xe);
  }

  private void load(XmlElement xe)
  {
    // Missing attributes load as empty strings, not null, except a missing or empty id, which
    // stays unknown (null) as save left it out.
    projectPath = xe.getAttribute("projectPath", "");
    projectId = xe.getAttribute("projectID", "");
    if (projectId.length() == 0)
    {
      projectId = null;
    }
    fileName = xe.getAttribute("fileName", "");
  }

  /**
   * A null path or id is left out, so load brings it back as an empty path or a null id
   * respectively; fileName is always written.
   */
  protected void save(XmlElement xe)
  {
    if (projectPath != null)
    {
      xe.setAttribute("projectPath", projectPath);
    }
    if (projectId != null)
    {
      xe.setAttribute("projectID", projectId);
    }
    xe.setAttribute("fileName", fileName);
  }

  /**
   * Two entries are equal only when this entry's id and path are both non-null and each equals the
   * other entry's value, so an entry lacking an id equals no entry; loadIndex relies on this for
   * duplicate checks.
   */
  @Override
  public boolean equals(Object obj)
  {
    boolean flag = false;
    if (obj instanceof NicknameEntry)
    {
      NicknameEntry entry = (NicknameEntry) obj;
      boolean flagId = false;
      if (projectId != null)
      {
        flagId = projectId.equals(entry.projectId);
      }

      boolean flagPath = false;
      if (projectPath != null)
      {
        flagPath = projectPath.equals(entry.projectPath);
      }
      flag = flagId && flagPath;
    }
    return flag;
  }
}
