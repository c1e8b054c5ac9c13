/*
 * Holds one row of the tree-state index: a project path and optional id tied to a record file
 * name, built from fields, from an XML element or from a comma-separated line.
 */
package app.settings2;

import java.util.StringTokenizer;

import app.xml.XmlElement;

class TreeStateEntry
{
  final TreeStateIndexStore owner;

  String projectPath = null;

  String projectId = null;

  String fileName = null;

  TreeStateEntry(TreeStateIndexStore owner, String path, String id, String fileName)
  {
    this.owner = owner;
    projectPath = path;
    projectId = id;
    this.fileName = fileName;
  }

  TreeStateEntry(TreeStateIndexStore owner, XmlElement xe)
  {
    this.owner = owner;
    load(xe);
  }

  /**
   * The fields stay null when the line has neither two nor three fields.
   */
  TreeStateEntry(TreeStateIndexStore owner, String line)
  {
    this.owner = owner;
    parseLine(line);
  }

  private void load(XmlElement xe)
  {
    // Missing attributes become empty strings rather than null, except a missing or empty id, which stays unknown (null).
    projectPath = xe.getAttribute("projectPath", "");
    projectId = xe.getAttribute("projectID", "");
    if (projectId.length() == 0)
    {
      projectId = null;
    }
    fileName = xe.getAttribute("fileName", "");
  }

  /**
   * A null path or id is omitted, so on reload the path reads back as an empty string and the id
   * as null.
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
   * Splits on commas: two fields give path and file name, and three give path, id and file name;
   * any other count leaves the fields unchanged. StringTokenizer skips empty fields, so "p,,f"
   * reads as path p and file f. No field may contain a comma.
   */
  public void parseLine(String aLine)
  {
    StringTokenizer st = new StringTokenizer(aLine, ",");
    if (st.countTokens() == 2)
    {
      projectPath = st.nextToken();
      fileName = st.nextToken();
    }
    else if (st.countTokens() == 3)
    {
      projectPath = st.nextToken();
      projectId = st.nextToken();
      fileName = st.nextToken();
    }
  }

  /**
   * True only when this entry has a non-null id and path and both equal the other entry's; an
   * entry with a null id or path matches no entry, so contains finds only fully identified
   * duplicates.
   */
  @Override
  public boolean equals(Object obj)
  {
    boolean flag = false;
    if (obj instanceof TreeStateEntry)
    {
      TreeStateEntry entry = (TreeStateEntry) obj;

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
