/*
 * Process-wide singleton that records named-anchor names and decides which links may point at
 * them. It also holds the shared link font. Names accumulate until clearAnchors is called, and
 * setEncoding also pushes the encoding into the static default font used for linked text.
 */
package app.html.table;

import java.awt.Color;
import java.util.Vector;

import pdf.config.FontConstants;

public class ReferenceRegistry{
  private static final ReferenceRegistry instance=new ReferenceRegistry();
  private Vector anchorNames=new Vector();
  private String encoding="Western European";
  private static TextFont defaultFont=new TextFont("Helvetica",10f,FontConstants.getStyleCode("Underline"),Color.BLUE);
	
  public static ReferenceRegistry getInstance(){
    return instance;
  }
	
  /**
   * Duplicate names are kept; the anchor itself must be non-null.
   */
  public void registerAnchor(NamedAnchor anchor){
    if(anchor.getName()!=null){
      anchorNames.add(anchor.getName());
    }	
  }
	
  public boolean hasAnchor(String s){
    if(s!=null){
      if(anchorNames.contains(s)){
        return true;
      }else{
        return false;
      }
    }else{
      return false;
    }	
  }

  /**
   * A link that does not open in the same window is allowed. A same-window link is allowed only
   * when its URL equals a registered name, and never with a null URL.
   */
  public boolean isLinkAllowed(Link2 link){
    if(!link.isSameWindow()){
      return true;
    }
    if(link.getUrl()!=null){
      return hasAnchor(link.getUrl());
    }
    return false;
  }

  public void clearAnchors(){
    anchorNames.clear();
  }

  public TextFont getDefaultFont(){
    return defaultFont;
  }
	
  public void setDefaultFont(TextFont f){
    defaultFont=f;
  }

  public void setEncoding(String encoding){
    this.encoding=encoding;
    defaultFont.setLanguage(encoding);
  }

  public String getEncoding(){
    return encoding;
  }
}
