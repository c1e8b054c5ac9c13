/*
 * Holds a name and produces named-anchor HTML; wrapInAnchor emits an empty anchor tag carrying the
 * name, followed by the given content, so the anchor marks the spot just before it.
 */
package app.html.table;

import java.util.Vector;

public class NamedAnchor extends BaseElement{
  private Vector items=new Vector();
  private String name;
	
  public String getName(){
    return this.name;
  }
	
  public void setName(String s){
    this.name=s;
  }
	
  public StringBuffer wrapInAnchor(StringBuffer sb){
    StringBuffer result=new StringBuffer();
    result.append(htmlOpen());
    result.append(htmlClose());
    result.append(sb);
    return result;
  }

  public String htmlOpen(){
    return "<a name=\""+name+"\">";
  }

  public String htmlClose(){
    return "</a>";
  }
}
