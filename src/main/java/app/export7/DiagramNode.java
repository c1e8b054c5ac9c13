/*
 * StoryNode at the top of a diagram's tree. getName returns the type label, "Diagram" or "General
 * User Stories", which exporters write as the block title and compare against. getDiagramName
 * keeps the diagram's own name, used as the sheet name. expanded defaults to true.
 */
package app.export7;

import app.diagram.Diagram2;

public class DiagramNode extends StoryNode {

  private final String type;
  
  private final String name;
  
  private boolean expanded = true;

  public DiagramNode(Diagram2 iD2) {
    this(iD2.getName(), "Diagram");
  }
  
  private DiagramNode(String iName, String iType) {
    super();
    this.name = iName;
    this.type = iType;
  }
  
  public static DiagramNode createGeneralUserStories(){
    return new DiagramNode("General User Stories", "General User Stories");
  }

  public String getDiagramName() {
    return this.name;
  }
  
  @Override
  public final String getName() {
    return this.type;
  }

  public void setExpanded(boolean b) {
    this.expanded = b;
  }

  public boolean isExpanded() {
    return expanded;
  }

}
