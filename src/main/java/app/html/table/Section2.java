/*
 * Represents one report section that renders either as a PDF chapter or as its own HTML page.
 * buildChapter and buildHtml both walk the children in order and use only those implementing
 * ChapterContent. The optional TextBlock title supplies the chapter heading and the top of the
 * page. writePage, called by Report.writeHtml, and writeToFile write the page to Report's static
 * output root plus the file name and ".html", always in UTF-8.
 */
package app.html.table;

import com.lowagie.text.Chapter;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Vector;

import app.util.Logger;

public class Section2 extends BaseElement{
  private String title="";
  private String fileName="";
  private String encoding="Western European";
  private Vector children=new Vector();
  private TextBlock titleElement;

  public void setTitle(String title){
    this.title=title;
  }

  public String getTitle(){
    return this.title;
  }

  /**
   * Null elements are dropped.
   */
  public void addChild(ReportElement element){
    if(element!=null){
      children.add(element);
    }
  }

  public void setTitleElement(TextBlock block){
    titleElement=block;
  }

  public TextBlock getTitleElement(){
    return titleElement;
  }

  public Iterator childIterator(){
    return children.iterator();
  }

  /**
   * A title element takes precedence over the plain title. Number 0 with number depth 0 keeps
   * iText from printing a chapter number before the heading.
   */
  public Chapter buildChapter(){
    Chapter chapter=null;
    if(getTitleElement()!=null){
      chapter=new Chapter((Paragraph)getTitleElement().buildParagraph(),0);
    }else{
      chapter=new Chapter(getTitle(),0);
    }
    chapter.setNumberDepth(0);
    Iterator iter=childIterator();
    while(iter.hasNext()){
      Object o=iter.next();
      if(o instanceof ChapterContent){
        ((ChapterContent)o).addToChapter(chapter);
      }
    }
    return chapter;
  }

  /**
   * A failure while building or adding is logged and the section is left out, so the export
   * continues.
   */
  public void render(Document document){
    try{
      document.add(buildChapter());
    }catch(Exception ex){
      Logger.error(ex);
    }
  }

  public int getChildCount(){
    return children.size();
  }

  public void setEncoding(String encoding){
    this.encoding=encoding;
  }

  public String getEncoding(){
    return this.encoding;
  }

  /**
   * No separator is inserted, so the output root must end with one, e.g. root "out/" and name "s1"
   * give "out/s1.html". The file name starts as empty, so only an explicit null skips writing.
   */
  public void writeToFile(){
    if(getFileName()!=null){
      try{
        PrintWriter out=new PrintWriter(new BufferedWriter(new OutputStreamWriter(
              new FileOutputStream(new File(Report.getOutputRoot()+getFileName()+".html"),false),"UTF-8")));
        try{
          out.write(buildHtml(null,null).toString());
        }finally{
          out.close();
        }
      }catch(Exception ex){
        Logger.warn(ex);
      }
    }
  }

  /**
   * The file is opened, and so truncated, before buildHtml runs; a build failure is logged and
   * leaves an empty file.
   */
  public void writePage(PageFooter footer,PageHeader header){
    if(getFileName()!=null){
      try{
        PrintWriter out=new PrintWriter(new BufferedWriter(new OutputStreamWriter(
              new FileOutputStream(new File(Report.getOutputRoot()+getFileName()+".html"),false),"UTF-8")));
        try{
          out.write(buildHtml(footer,header).toString());
        }catch(Exception ex){
          Logger.warn(ex);
        }
        out.close();
      }catch(Exception ex){
        Logger.warn(ex);
      }
    }
  }

  /**
   * The first argument, which Report passes as its header, is written right after the page start
   * and the second just before the end. The title and the children's HTML go between them.
   */
  public StringBuffer buildHtml(PageFooter footer,PageHeader header){
    StringBuffer sb=new StringBuffer();
    sb.append(htmlOpen());
    if(footer!=null){
      sb.append(footer.emptyBuffer());
    }
    if(getTitleElement()!=null){
      sb.append(getTitleElement().emptyBuffer());
    }
    Iterator iterator=childIterator();
    while(iterator.hasNext()){
      Object o=iterator.next();
      if(o instanceof ChapterContent){
        ((ChapterContent)o).appendHtml(sb);
      }
    }
    if(header!=null){
      sb.append(header.emptyBuffer());
    }
    sb.append(htmlClose());
    return sb;
  }

  /**
   * Keywords come from Report's static htmlKeywords, shared by all sections, and the charset
   * matches the UTF-8 writers.
   */
  public String htmlOpen(){
    String result="<HTML>"+
      "<title></title>";
    if(Report.getHtmlKeywords()!=null&&Report.getHtmlKeywords().length()>0){
      result+="<meta name=\"keywords\" content=\""+Report.getHtmlKeywords()+"\">";
    }
    result+="<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    result+="UTF-8";
    result+="\">";
    result+="<body>";
    return result;
  }

  public String htmlClose(){
    return "</body></HTML>";
  }

  public void setFileName(String fileName){
    this.fileName=fileName;
  }

  public String getFileName(){
    return this.fileName;
  }

  
}
