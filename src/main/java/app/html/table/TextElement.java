/*
 * A single piece of text, or an image placed at an offset, that produces both an iText element for
 * PDF and an HTML fragment. buildElement makes a Chunk and wraps it in an iText Anchor when a link
 * or named anchor is set. buildBuffer makes the HTML, wrapping it in font, link and named-anchor
 * markup. Whether a link becomes live is decided through the shared ReferenceRegistry, so anchors
 * must be registered before the elements that link to them are built.
 */
package app.html.table;

import com.lowagie.text.Anchor;
import com.lowagie.text.Chapter;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;

import java.awt.Color;

import app.util.MiscUtil;
import app.util.Logger;

public class TextElement extends BaseElement implements AnchorContent, ChapterContent, Fragment, TextNode{
  private String text="";
  private TextFont font;
  private Color color=Color.WHITE;
  private float offsetX=0f;
  private float offsetY=0f;
  private ImageElement image;
  /**
   * Set by emptyBuffer(boolean) and kept, so it also affects later buildBuffer calls made through
   * the other methods.
   */
  private boolean inlineMode=false;
  

  public TextElement(){
  } 

  /**
   * Image elements keep the empty default text.
   */
  public TextElement(ImageElement image,float offsetX,float offsetY){
    this.image=image;
    this.offsetX=offsetX;
    this.offsetY=offsetY;
  }
	
  public TextElement(String text){
    setText(text);
  }

  public void setColor(Color color){
    this.color=color;
  }

  public void setColor(int r,int g,int b){
    color=new Color(r,g,b);
  }

  public Color getColor(){
    return this.color;
  }

  public void setText(String text){
    this.text=text;
  }

  public String getText(){
    return this.text;
  }

  public void setFont(TextFont font){
    this.font=font;
  }

  public TextFont getFont(){
    return this.font;
  }

  /**
   * An image wins over text; the font is applied only to non-empty text.
   */
  public Element buildElement(){
    Chunk chunk=null;
    if(image!=null){
      (image.toPdfImage()).scalePercent(50);
      chunk=new Chunk(image.toPdfImage(),offsetX,offsetY);
    }else if(text!=null){
      chunk=new Chunk(text);
    }else{
      chunk=new Chunk("");
    }
    if(font!=null){
      if(text!=null&&text.length()!=0){
        chunk.setFont(font.toFont());
      }
    }
    // An external link always gets its reference and the registry's link font, replacing the
    // element's own font. An internal link gets them only when ReferenceRegistry.isLinkAllowed
    // passes; otherwise the anchor has no reference and the text keeps its font.
    if(getLink()!=null||getAnchor()!=null){
      Anchor anchor=new Anchor();
      anchor.add(chunk);
      if(getLink()!=null){
        Link2 link=getLink();
        if(link.isExternal()){
          anchor.setReference(link.getHref());
          chunk.setFont(ReferenceRegistry.getInstance().getDefaultFont().toFont());
        }else{
          if(ReferenceRegistry.getInstance().isLinkAllowed(link)){
            anchor.setReference(link.getHref());
            chunk.setFont(ReferenceRegistry.getInstance().getDefaultFont().toFont());
          }
        }
      }
      if(getAnchor()!=null){
        anchor.setName(getAnchor().getName());
      }
      return anchor;
    }else{
      return chunk;
    }
  }

  public void render(Document document){
    try{
      document.add(buildElement());
    }catch(Exception ex){
      Logger.error(ex);
    }
  }

  public void addToChapter(Chapter chapter){
    try{
      chapter.add(buildElement());
    }catch(Exception ex){
      app.util.Logger.error(ex);
    }
  }

  /**
   * Unlike render and addToChapter, the phrase, paragraph and anchor variants let exceptions reach
   * the caller.
   */
  public void addToPhrase(Phrase phrase){
    phrase.add(buildElement());
  }

  public void addToParagraph(Paragraph paragraph){
    paragraph.add(buildElement());
  }

  public void addToAnchor(Anchor anchor){
    anchor.add(buildElement());
  }

  /**
   * Only the text counts, so an image-only element reports itself invisible.
   */
  public boolean isVisible(){
    if(text==null||text.length()==0)
      return false;
    return true;
  }
	
  public StringBuffer emptyBuffer(){
    return buildBuffer();
  }

  public StringBuffer emptyBuffer(boolean inline){
    this.inlineMode=inline;
    return buildBuffer();
  }

  /**
   * Font markup goes on first, then the link, then the named anchor outermost. Linked or inline
   * text uses wrapWithFont with true, other text wrapText. An external link wraps only when
   * NameHolder.containsName accepts its href. An internal link always wraps when it opens
   * elsewhere; a same-window one wraps only when the part MiscUtil.afterLastHash takes from the
   * href is a registered anchor name.
   */
  public StringBuffer buildBuffer(){
    StringBuffer sb=new StringBuffer();
    if(image!=null){
      sb=image.buildHtml();
    }else{
      // A null text is appended by StringBuffer as the four letters null.
      sb.append(getEscapedText());
      if(getFont()!=null){
        if(getLink()==null&&!inlineMode){
          sb=getFont().wrapText(sb);
        }else{
          sb=getFont().wrapWithFont(sb,true);
        }
      }
    }
    if(getLink()!=null){
      Link2 link=getLink();
      if(link.isExternal()){
        if(NameHolder.containsName(link.getHref())){
          sb=link.wrapContent(sb);
        }
      }else{
        if(!link.isSameWindow()){
          sb=link.wrapContent(sb);
        }else{
          if(ReferenceRegistry.getInstance().hasAnchor(MiscUtil.afterLastHash(link.getHref()))){
            sb=link.wrapContent(sb);
          }
        }
      }
    }
    if(getAnchor()!=null){
      sb=getAnchor().wrapInAnchor(sb);
    }
		
    return sb;		
  }

  /**
   * For example " a b\nc" gives "&nbsp;a&nbsp;b<br>c", while "a b" is left unchanged.
   */
  private String getEscapedText(){
  String result=text;
    if(text!=null){
      result=text.replaceAll("\n","<br>");
      // Spaces become &nbsp; only when the text starts with a space; then every space is replaced.
      if(result.startsWith(" ")){
        result=result.replaceAll(" ","&nbsp;");
      }
    }
    return result;
  }

  /**
   * appendTo, appendHtml and writeTo all append the same buildBuffer output and ignore a null
   * buffer.
   */
  public void appendTo(StringBuffer sb){
    if(sb!=null){
      sb.append(buildBuffer());
    }
  }
	
  public void appendHtml(StringBuffer sb){
    if(sb!=null){
      sb.append(buildBuffer());
    }
  }

  public void writeTo(StringBuffer sb){
    if(sb!=null){
      // buildBuffer already wraps the result in the anchor when one is set.
      sb.append(buildBuffer());
    }
  }

  /**
   * Empty because buildBuffer already produces the complete markup.
   */
  public String htmlOpen(){
    return "";
  }

  public String htmlClose(){
    return "";
  }	
}
