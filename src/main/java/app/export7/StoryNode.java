/*
 * Represents one row of a story tree: a name, parallel arrays of column headers, values, editable
 * flags and cell formats, plus tree links and a few text and flag properties. Children are kept in
 * a list created on the first addChild, which also points the child back at this node. The
 * exporters read headers, values, editable flags and markers by the same column index, so these
 * arrays are expected to stay aligned.
 */
package app.export7;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.format.CellFormat;

public class StoryNode
{
  private String title;
  
  private String[] headers;
  
  private Object[] values;
  
  private boolean[] editable;
  
  private boolean visible = true;
  
  private List children;
  
  private StoryNode parent;
  
  private String category;
  
  private String note;
  
  private String reference;
  
  private String author;
  
  private CellFormat[] markers;
  
  /**
   * A three-state flag; StoryTableExporter leaves out diagram columns only when it is
   * Boolean.FALSE, so null counts as on.
   */
  private Boolean optionalFlag;
  
  public String[] getHeaders()
  {
    return this.headers;
  }
  
  public void setHeaders(String[] headers)
  {
    setHeaders(headers, null);
  }
  
  /**
   * Editable flags are built only on a call made while they are still null; later calls replace
   * the headers but keep the old flags, even if the count changes. The first "ID" header and any
   * header in metaFields are read-only, and every other header is editable. Example: [ID, Name,
   * ID] with metaFields {Name} gives [false, false, true].
   */
  public void setHeaders(String[] headers, Collection metaFields)
  {
    this.headers = headers;
    if(this.editable == null)
    {
      int n = headers.length;
      this.editable = new boolean[n];
      boolean debug = false;
      String tag = null;
      for(int i = 0; i < n; i++)
      {
        tag = headers[i];
        if(!debug && "ID".equals(tag))
        {
          editable[i] = false;
          debug = true;
        }
        else if(metaFields != null && metaFields.contains(tag))
        {
          editable[i] = false;
        }
        else
        {
          editable[i] = true;
        }
      }
    }
  }
  
  public Object[] getValues()
  {
    return this.values;
  }
  
  public void setValues(Object[] values)
  {
    this.values = values;
  }
  
  /**
   * Returns a new array copied from the child list, or null if no child was ever added.
   */
  public StoryNode[] getChildren()
  {
    StoryNode[] out = null;
    if(this.children != null)
    {
      out = (StoryNode[])this.children.toArray(new StoryNode[this.children.size()]);
    }
    return out;
  }
  
  public String getName()
  {
    return this.title;
  }
  
  public void setName(String title)
  {
    this.title = title;
  }
  
  public void addChild(StoryNode child)
  {
    if(this.children == null)
    {
      this.children = new ArrayList();
    }
    this.children.add(child);
    child.setParent(this);
  }
  
  public boolean isVisible()
  {
    return this.visible;
  }
  
  public void setVisible(boolean visible)
  {
    this.visible = visible;
  }
  
  public String getReference()
  {
    return this.reference;
  }
  
  public void setReference(String reference)
  {
    this.reference = reference;
  }
  
  public String getAuthor()
  {
    return this.author;
  }
  
  public void setAuthor(String author)
  {
    this.author = author;
  }
  
  public StoryNode getParent()
  {
    return this.parent;
  }
  
  public void setParent(StoryNode parent)
  {
    this.parent = parent;
  }
  
  public CellFormat[] getMarkers()
  {
    return this.markers;
  }
  
  public void setMarkers(CellFormat[] markers)
  {
    this.markers = markers;
  }
  
  public boolean[] getEditable()
  {
    return this.editable;
  }
  
  public String getCategory()
  {
    return this.category;
  }
  
  public void setCategory(String category)
  {
    this.category = category;
  }
  
  public String getNote()
  {
    return this.note;
  }
  
  public void setNote(String note)
  {
    this.note = note;
  }
  
  public void setOptionalFlag(Boolean optionalFlag)
  {
    this.optionalFlag = optionalFlag;
  }
  public Boolean getOptionalFlag()
  {
    return optionalFlag;
  }
  
}
