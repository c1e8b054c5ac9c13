/*
 * Writes story trees into workbook sheets with one shared column layout per sheet: writeDiagrams
 * gives each diagram node its own sheet, and writeModels puts all given nodes on one sheet named
 * "Models". For each sheet the column labels are first collected as the union of every node's
 * headers over the whole tree, in first-seen order. Each node is then written depth-first as one
 * row, with its values rearranged to line up with that union. Nodes named "General User Stories"
 * add no labels and are written as a name-only row, but their children are still walked.
 */
package app.export7;

import java.util.ArrayList;

import app.format.CellFormat;
import sheet.api.SheetWriter;
import sheet.api.WorkbookWriter;

public class ModelTableExporter extends BaseExporter
{
  public void writeDiagrams(WorkbookWriter book, DiagramNode[] diagrams, ExportOptions options)
  {
    initStyles();
    int n = diagrams.length;
    for(int i = 0; i < n; i++)
    {
      DiagramNode e = diagrams[i];
      // Sheets are named from the diagram name and indexed by diagram position, one sheet for each
      // diagram.
      SheetWriter sheet = openSheet(book, e.getDiagramName(), i);
      writeDiagram(e, sheet, options);
    }
  }
  
  public void writeModels(WorkbookWriter book, StoryNode[] story, ExportOptions options)
  {
    initStyles();
    SheetWriter sheet = openSheet(book, "Models", 0);
    ArrayList headers = new ArrayList();
    for(StoryNode node : story)
    {
      collectHeaders(headers, node);
    }
    // Only the parent labels are added after the union here; any per-row column whose label is not
    // in this list is dropped in writeStoryRows.
    headers.add("Parent ID");
    headers.add("Parent Name");
    String[] array = (String[])headers.toArray(new String[headers.size()]);
    int row = 0;
    // The blank cell at column 0 sits above the node names that each row writes there, and the
    // labels start at column 1.
    writeHeaders(sheet, 0, row, new String[] {""}, false);
    writeHeaders(sheet, 1, row, array, true);
    row++;
    for(StoryNode node : story)
    {
      row = writeStoryRows(node, sheet, 0, row, options, headers);
    }
    endSheet(sheet);
  }
  
  private void writeDiagram(DiagramNode evt, SheetWriter sheet, ExportOptions options)
  {
    int row = 0;
    ArrayList headers = new ArrayList();
    collectHeaders(headers, evt);
    headers.add("Diagram ID");
    headers.add("Diagram Name");
    headers.add("Parent ID");
    headers.add("Parent Name");
    String[] array = (String[])headers.toArray(new String[headers.size()]);
    writeHeaders(sheet, 0, row, new String[] {""}, false);
    writeHeaders(sheet, 1, row, array, true);
    row++;
    writeStoryRows(evt, sheet, 0, row, options, headers);
    endSheet(sheet);
  }
  
  private void collectHeaders(ArrayList out, StoryNode story)
  {
    boolean general = story.getName().equals("General User Stories");
    if(!general)
    {
      String[] headers = story.getHeaders();
      for(String next : headers)
      {
        if(!out.contains(next))
        {
          out.add(next);
        }
      }
    }
    StoryNode[] kids = story.getChildren();
    if(kids != null)
    {
      for(StoryNode next : kids)
      {
        collectHeaders(out, next);
      }
    }
  }
  
  /**
   * Writes the node and then its descendants starting at row, and returns the next free row;
   * children stay in the same column. The node's values must line up with its own headers after
   * the diagram and parent columns are appended, because values[find] is read by the index of the
   * matching label.
   */
  private int writeStoryRows(StoryNode story, SheetWriter sheet, int col, int row, ExportOptions options, ArrayList headers)
  {
    boolean general = story.getName().equals("General User Stories");
    if(general)
    {
      writeValueStyled(sheet, col, row, story.getName(), getReadOnlyStyle());
      row++;
    }
    else
    {
      boolean flat = options.isFlat();
      String[] headers2 = story.getHeaders();
      if(!flat)
      {
        headers2 = appendDiagramHeaders(headers2);
      }
      headers2 = appendParentHeaders(headers2);
      Object[] values = story.getValues();
      if(!flat)
      {
        values = appendDiagramColumns(story, values);
      }
      values = appendModelColumns(story, values);
      boolean[] editable = story.getEditable();
      CellFormat[] formats = story.getMarkers();
      ArrayList slots = new ArrayList();
      ArrayList edits = new ArrayList();
      ArrayList styles = new ArrayList();
      // Rebuilds the row in union order. Example: union [Name, Status, Parent ID, Parent Name] and
      // node labels [Status, Parent ID, Parent Name] give cells [null, status, parent id, parent
      // name], and the missing Name column is read-only.
      for(int i = 0, n = headers.size(); i < n; i++)
      {
        String label = (String)headers.get(i);
        int find = -1;
        for(int j = 0, m = headers2.length; j < m; j++)
        {
          String search = headers2[j];
          // There is no break, so when a label is repeated the last matching index is used.
          if(label.equals(search))
          {
            find = j;
          }
        }
        if(find != -1)
        {
          slots.add(values[find]);
          // When the editable or format array is shorter than the labels, the extra columns
          // default to editable with no format.
          if(editable != null && find < editable.length)
          {
            edits.add(new Boolean(editable[find]));
          }
          else
          {
            edits.add(Boolean.TRUE);
          }
          if(formats != null && find < formats.length)
          {
            styles.add(formats[find]);
          }
          else
          {
            styles.add(null);
          }
        }
        else
        {
          slots.add(null);
          edits.add(Boolean.FALSE);
          styles.add(null);
        }
      }
      values = slots.toArray();
      editable = new boolean[edits.size()];
      for(int i = 0, n = edits.size(); i < n; i++)
      {
        Boolean ex = (Boolean)edits.get(i);
        boolean ey = true;
        if(ex != null)
        {
          ey = ex.booleanValue();
        }
        editable[i] = ey;
      }
      formats = (CellFormat[])styles.toArray(new CellFormat[styles.size()]);
      
      writeValueStyled(sheet, col, row, story.getName(), getReadOnlyStyle());
      writeRowValues(sheet, col + 1, row, values, editable, true, formats);
      row++;
    }
    StoryNode[] kids = story.getChildren();
    if(kids != null)
    {
      for(StoryNode next : kids)
      {
        row = writeStoryRows(next, sheet, col, row, options, headers);
      }
    }
    return row;
  }
}
