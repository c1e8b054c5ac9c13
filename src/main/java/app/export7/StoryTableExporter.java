/*
 * Writes story trees into a workbook with one sheet per group of same-named nodes. writeSheet
 * first gathers the groups from the whole tree with collectGroups and orders them with
 * GroupPriorityComparator, using the option headers as preferred names. It then writes each
 * non-empty group through writeNode, which lays out consecutive nodes under one header row. Both
 * public entry points take this same path, and a DiagramNode array is accepted where a StoryNode
 * array is expected.
 */
package app.export7;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import sheet.api.SheetWriter;
import sheet.api.WorkbookWriter;

public class StoryTableExporter extends BaseExporter
{
  public void writeDiagrams(WorkbookWriter writer, DiagramNode[] diagrams, ExportOptions options)
  {
    writeSheet(writer, diagrams, options);
  }
  
  public void writeModels(WorkbookWriter writer, StoryNode[] rows, ExportOptions options)
  {
    writeSheet(writer, rows, options);
  }
  
  // >>> PRIVATE
  
  private void writeSheet(WorkbookWriter book, StoryNode[] story, ExportOptions options)
  {
    initStyles();
    StoryNode[] nodes = null;
    List groups = new ArrayList();
    collectGroups(story, groups, null);
    Object[] array = groups.toArray();
    String[] priorities = options.getHeaders();
    Collection col = new ArrayList();
    if(priorities != null)
    {
      col.addAll(Arrays.asList(priorities));
    }
    // Arrays.sort on objects is stable, so groups of equal rank keep the order that collectGroups
    // built. The sheet index is the position in the sorted array, so a skipped empty group still
    // uses up an index.
    Arrays.sort(array, new GroupPriorityComparator(this, col));
    for(int i = 0, n = array.length; i < n; i++)
    {
      StoryGroup next = (StoryGroup)array[i];
      List list = next.getChildren();
      if(list == null || list.isEmpty())
      {
        continue;
      }
      StoryNode evt = (StoryNode)list.get(0);
      SheetWriter sheet = openSheet(book, evt.getName(), i);
      nodes = (StoryNode[])list.toArray(new StoryNode[list.size()]);
      writeRows(nodes, sheet);
      endSheet(sheet);
      sheet.hideFirstColumn();
    }
  }
  
  /**
   * Sorts the given array in place by name, adds each node to the group with the same name, then
   * recurses into the children of every node. A new group goes in front of the group named rollUp
   * if one exists, otherwise at the end. The rollUp for a node's children is the next different
   * sibling name, or the inherited rollUp for the last name. Example: with siblings A and B and
   * A's child X, both sibling groups exist before recursion, so X is inserted at B's index, giving
   * [A, X, B].
   */
  private void collectGroups(StoryNode[] story, List groups, String rollUp)
  {
    if(story != null)
    {
      Arrays.sort(story, new NameComparator(this));
      for(StoryNode next : story)
      {
        String title = next.getName();
        // Nodes with this name get no group, but the second loop still walks their children.
        boolean general = "General User Stories".equals(title);
        if(general)
        {
          continue;
        }
        List brothers = null;
        int n = groups.size();
        for(int j = 0; j < n; j++)
        {
          StoryGroup group = (StoryGroup)groups.get(j);
          String title2 = group.getName();
          boolean match = title.equals(title2);
          if(!match)
          {
            continue;
          }
          brothers = group.getChildren();
          StoryGroup nextGroup = null;
          boolean hasNext = j + 1 < n;
          if(hasNext)
          {
            nextGroup = (StoryGroup)groups.get(j + 1);
          }
          break;
        }
        if(brothers == null)
        {
          brothers = new ArrayList();
          StoryGroup group = new StoryGroup(this, title, brothers);
          int p = -1;
          if(rollUp != null)
          {
            n = groups.size();
            for(int j = 0; j < n; j++)
            {
              StoryGroup group2 = (StoryGroup)groups.get(j);
              String title2 = group2.getName();
              boolean match = rollUp.equals(title2);
              if(match)
              {
                p = j;
                break;
              }
            }
          }
          if(p == -1)
          {
            groups.add(group);
          }
          else
          {
            groups.add(p, group);
          }
        }
        brothers.add(next);
      }
      // This loop must run after the first, so that every sibling group already exists when a
      // child's rollUp group is looked up.
      for(int i = 0, n = story.length; i < n; i++)
      {
        StoryNode father = story[i];
        String nextDad = null;
        String dad = father.getName();
        for(int j = i + 1; j < n; j++)
        {
          StoryNode aunt = story[j];
          String mom = aunt.getName();
          boolean match = dad.equals(mom);
          if(!match)
          {
            nextDad = mom;
            break;
          }
        }
        if(nextDad == null)
        {
          nextDad = rollUp;
        }
        collectGroups(father.getChildren(), groups, nextDad);
      }
    }
  }
  
  private void indexGroups(StoryNode[] story, Map groups)
  {
    if(story != null)
    {
      for(StoryNode next : story)
      {
        String name = next.getName();
        List list = null;
        StoryGroup group = (StoryGroup)groups.get(name);
        if(group != null)
        {
          list = group.getChildren();
        }
        if(list == null)
        {
          list = new ArrayList();
          group = new StoryGroup(this, name, list);
          groups.put(name, group);
        }
        list.add(next);
        indexGroups(next.getChildren(), groups);
      }
    }
  }
  
  private void writeRows(StoryNode[] nodes, SheetWriter sheet)
  {
    writeNode(nodes, 0, sheet, 0);
  }
  
  /**
   * Writes a block starting at nodes[start]: its name goes in column 0 and its headers from column
   * 1, then one value row per node until a node's header count differs from the previous node's.
   * The first node's name and optional flag decide, for the whole block, whether diagram and
   * parent columns are added, and a "Diagram" node gets neither. Example: header lengths [5, 5, 7]
   * starting at row 0 give a header at row 0, values at rows 1 and 2, and a new block at row 4
   * after one blank row.
   */
  private void writeNode(StoryNode[] nodes, int start, SheetWriter sheet, int row)
  {
    int col = 0;
    int rowIndex = row;
    String model = nodes[start].getName();
    String[] headers = nodes[start].getHeaders();
    
    boolean oflag = true;
    Boolean optional = nodes[start].getOptionalFlag();
    if(optional != null)
    {
      if(Boolean.FALSE.equals(optional))
      {
        oflag = false;
      }
    }
    
    boolean withModel = !"Diagram".equals(model);
    if(withModel)
    {
      if(oflag)
      {
        headers = appendDiagramHeaders(headers);
      }
      headers = appendParentHeaders(headers);
    }
    
    boolean visible = nodes[start].isVisible();
    writeValueStyled(sheet, col, rowIndex, model, getReadOnlyStyle());
    writeHeaders(sheet, col + 1, rowIndex, headers, visible);
    rowIndex++;
    boolean skip = false;
    int limit = nodes.length;
    int j = start;
    for( ; j < limit; j++)
    {
      StoryNode node = nodes[j];
      Object[] values = node.getValues();
      if(j > start)
      {
        headers = nodes[j].getHeaders();
        String[] prev = nodes[j - 1].getHeaders();
        // Only the counts are compared, so nodes with the same number of headers but different
        // labels share one header row.
        skip = headers.length != prev.length;
        if(skip)
        {
          break;
        }
      }
      if(withModel)
      {
        if(oflag)
        {
          values = appendDiagramColumns(node, values);
        }
        values = appendModelColumns(node, values);
      }
      writeRowValues(sheet, col + 1, rowIndex, values, node.getEditable(), node.isVisible(), node.getMarkers());
      rowIndex++;
    }
    if(skip)
    {
      // header count changed: start a new block one row further down
      writeNode(nodes, j, sheet, rowIndex + 1);
    }
  }
}
