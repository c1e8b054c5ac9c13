/*
 * Holds the top of a report: an ordered list of child elements and page-break markers, the page
 * header and footer, and a ReportConfig. The config supplies page size, orientation, margins, PDF
 * metadata and restriction, each with a fallback when no config is set. PdfExporter reads these
 * getters and walks childIterator to build the PDF. writeHtml instead writes one HTML page per
 * Section2 child, then a tree menu page and a frameset index page under the static outputRoot and
 * subFolder. Those statics and htmlKeywords are shared by every Report and by Section2, so they
 * must be set before any HTML is written.
 */
package app.html.table;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Vector;

import app.util.MiscUtil;
import app.util.Record;
import pdf.config.PageSizeRegistry;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.util.ResourceLoader2;

public class Report implements ReportElement{
  /**
   * Mixes ReportElement objects from addChild with PAGE_BREAK_MARKER strings from addPageBreak, so
   * readers must check each entry's type.
   */
  private Vector children = new Vector();
  public static final String PAGE_BREAK_MARKER="newPage";
  private Link2 link;
  private NamedAnchor anchor;
  private PageFooter header;
  private PageHeader footer;
  private static String subFolder;
  private static String outputRoot;
  private String encoding = "Western European";
  private Record treeRoot;
  /**
   * Tree icons that copyIcons copies into outputRoot/subFolder. writeLeafNode refers to
   * ftv2node.gif, ftv2lastnode.gif and ftv2vertline.gif by file name, so those names must stay in
   * this list.
   */
  private String[] iconPaths={"reportTemplate/HTML/icons/ftv2blank.gif","reportTemplate/HTML/icons/ftv2lastnode.gif","reportTemplate/HTML/icons/ftv2mlastnode.gif",
                                            "reportTemplate/HTML/icons/ftv2node.gif","reportTemplate/HTML/icons/ftv2plastnode.gif","reportTemplate/HTML/icons/ftv2pnode.gif","reportTemplate/HTML/icons/ftv2vertline.gif","reportTemplate/HTML/icons/ftv2mnode.gif"};
  private String coverPage;
  private static String htmlKeywords;
  private pdf.config.ReportConfig settings;

  public void addChild(ReportElement child){
    children.add(child);
  }

  public int getChildCount(){
    return children.size();
  }

  /**
   * Returns null and logs when i is out of range, or when the entry at i is a page-break marker
   * whose cast to ReportElement fails.
   */
  public ReportElement getChild(int i){
    try{
      return(ReportElement)children.get(i);
    }catch(Exception ex){
      Logger.error(ex);
      return null;
    }
  }

  public Iterator childIterator(){
    return children.iterator();
  }

  public void addPageBreak(){
    children.add(PAGE_BREAK_MARKER);
  }

  /**
   * Depth, render and the HTML buffers do nothing here: PdfExporter renders the children directly
   * and writeHtml builds pages from Section2 children, so the report itself contributes no
   * content.
   */
  public void setDepth(int i){
  }
	
  public int getDepth(){
    return 0;
  }

  public void render(Document document){
  }

  public void setLink(Link2 link){
    this.link=link;
  }

  public Link2 getLink(){
    return this.link;
  }

  public void setAnchor(NamedAnchor anchor){
    this.anchor=anchor;
  }

  public NamedAnchor getAnchor(){
    return this.anchor;
  }

  /**
   * Each margin comes from the settings, or is 48 points when no settings are set.
   */
  public float getMarginTop(){
    if(settings!=null){
      return settings.getMarginTop();
    }else{
      return 48f;
    }
  }

  public float getMarginBottom(){
    if(settings!=null){
      return settings.getMarginBottom();
    }else{
      return 48f;
    }
  }

  public float getMarginLeft(){
    if(settings!=null){
      return settings.getMarginLeft();
    }else{
      return 48f;
    }
  }

  public float getMarginRight(){
    if(settings!=null){
      return settings.getMarginRight();
    }else{
      return 48f;
    }
  }

  /**
   * Looks up the size by the settings' page-size name, or by the name "A4" without settings.
   */
  public Rectangle getPageSize(){
    if(settings!=null){
      return PageSizeRegistry.getPageSize(settings.getPageSize());
    }else{
      return PageSizeRegistry.getPageSize("A4");
    }
  }

  /**
   * Reads the config's show-summary flag; PdfExporter encrypts only when this is false, so a
   * report without settings is never encrypted.
   */
  public boolean isUnrestricted(){
    if(settings!=null){
      return settings.isShowSummary();
    }else{
      return true;
    }
  }

  /**
   * The metadata getters read the config's header and footer slots. Keywords come from header
   * right, subject from header center, title from header left and author from footer left. The
   * custom header name comes from footer center and its text from footer right. Each is null
   * without settings.
   */
  public String getKeywords(){
    if(settings!=null){
      return settings.getHeaderRight();
    }else{
      return null;
    }
  }

  public String getSubject(){
    if(settings!=null){
      return settings.getHeaderCenter();
    }else{
      return null;
    }
  }

  public String getTitle(){
    if(settings!=null){
      return settings.getHeaderLeft();
    }else{
      return null;
    }
  }

  public String getAuthor(){
    if(settings!=null){
      return settings.getFooterLeft();
    }else{
      return null;
    }
  }

  public String getHeaderName(){
    if(settings!=null){
      return settings.getFooterCenter();
    }else{
      return null;
    }
  }

  public String getHeaderText(){
    if(settings!=null){
      return settings.getFooterRight();
    }else{
      return null;
    }
  }

  /**
   * Portrait comes from the config's show-details flag; false makes PdfExporter rotate the page.
   */
  public boolean isPortrait(){
    if(settings!=null){
      return settings.isShowDetails();
    }else{
      return true;
    }
  }

  /**
   * The header is stored as a PageFooter and the footer as a PageHeader. writeHtml passes the
   * header first, so it is emitted before each section's content, and PdfExporter sets it as the
   * PDF page header.
   */
  public void setHeader(PageFooter footer){
    this.header=footer;
  }

  public PageFooter getHeader(){
    return this.header;
  }

  public void setFooter(PageHeader header){
    this.footer=header;
  }

  public PageHeader getFooter(){
    return this.footer;
  }

  public boolean isVisible(){
    return true;
  }

  /**
   * The settings must be non-null, since their encoding is read at once. The encoding is copied
   * here and into the shared ReferenceRegistry, changing the default link font for all reports;
   * setTemplate guards against null.
   */
  public void setSettings(pdf.config.ReportConfig settings){
    this.settings=settings;
    this.encoding=settings.getEncoding();
    ReferenceRegistry.getInstance().setEncoding(settings.getEncoding());
  }

  public pdf.config.ReportConfig getSettings(){
    return settings;
  }

  public void setEncoding(String encoding){
    this.encoding=encoding;
  }

  public String getEncoding(){
    return encoding;
  }

  /**
   * Returns only the HTML start tag, plus a keywords meta tag when keywords are non-empty.
   */
  public String htmlOpen(){
    String s="<HTML>";
    if(getKeywords()!=null&&getKeywords().length()>0){
      s+="<meta name=\"keywords\" content=\""+getKeywords()+"\">";
    }
    return s;
  }

  public String htmlClose(){
    return "</HTML>";
  }

  public StringBuffer emptyBuffer(){
    return new StringBuffer();
  }

  public StringBuffer emptyBuffer(boolean inline){
    return new StringBuffer();
  }

  /**
   * Writes the section pages first, then tree.html and index.html. Only Section2 children produce
   * pages, so other elements and page-break markers are skipped.
   */
  public void writeHtml(){
    Iterator iter=childIterator();
    while(iter.hasNext()){
      Object o=iter.next();
      if(o instanceof Section2){
        ((Section2)o).writePage(header,footer);
      }
    }
    writeTreePage();
    writeIndexPage();
  }

  /**
   * Null entries are skipped; copy failures are swallowed inside copyResource.
   */
  private void copyIcons(){
    int len=iconPaths.length;
    for(int i=0;i<len;i++){
      String s=iconPaths[i];
      if(s!=null){
        copyResource(s);
      }
    }
  }

  /**
   * Copies a resource into outputRoot/subFolder under the part after its last slash and returns
   * that name, e.g. "reportTemplate/HTML/icons/ftv2node.gif" becomes "ftv2node.gif". A null
   * resource, one with no slash after position 0, or any copy failure gives null.
   */
  private String copyResource(String resource){
    if(resource!=null){
      int index=resource.lastIndexOf("/");
      if(index>0){
        String name="";
        name=resource.substring(index+1,resource.length());
        InputStream in=ResourceLoader2.getInstance().openStream(resource);
        try{
          MiscUtil.copyToFile(in,new File(outputRoot+File.separator+subFolder+File.separator+name));
          return name;
        }catch(Exception ex){
        }
      }
      return null;
    }else{
      return null;
    }
  }

  /**
   * Builds a two-frame page: the tree in a 180-pixel left column, and in the frame named docframe
   * the cover page, or cover.html when none is set. Title and keywords are inserted as given, and
   * the file is written as UTF-8 to match the declared charset.
   */
  private void writeIndexPage(){
    StringBuffer sb=new StringBuffer();
    sb.append("<html>\n<head>\n<title>");
    if(getTitle()!=null){
      sb.append(getTitle());
    }
    sb.append("</title>\n");
    if(getKeywords()!=null&&getKeywords().length()>0){
      sb.append("<meta name=\"keywords\" content=\""+getKeywords()+"\">");
    }
    sb.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=");
    sb.append("UTF-8");
    sb.append("\">");
    sb.append("</head>\n<FRAMESET cols=\"180,*\">\n<FRAME src=\"tree.html\" name=\"treeframe\">");
    sb.append("<FRAME src=\"");
    if(getCoverPage()!=null){
      sb.append(getCoverPage());
    }else{
      sb.append("cover.html");
    }
    sb.append("\" name=\"docframe\">\n</FRAMESET></html>");
    writeTextFile(sb,new File(outputRoot+File.separator+"index.html"));
  }

  /**
   * Does nothing without a tree root, so neither tree.html nor the icons are produced then. The
   * table opened by treeHeader is closed by treeFooter after all rows.
   */
  private void writeTreePage(){
    if(treeRoot!=null){
      StringBuffer sb=treeHeader();
      writeRootNode(sb,treeRoot);
      sb.append(treeFooter());
      writeTextFile(sb,new File(outputRoot+File.separator+"tree.html"));
      copyIcons();
    }
  }

  /**
   * The record's label is the icon resource, its key is the link target shown in docframe, and its
   * text is a translation key.
   */
  private void writeRootNode(StringBuffer sb,Record record){
    String icon=copyResource(record.getLabel());
    String text=LanguageManager.getInstance().translate(record.getText());
    sb.append("<tr><td colspan=\"2\" valign=\"top\"><img src=\""+subFolder+"/"+icon+"\">\n");
    sb.append("<a href=\""+record.getKey()+"\" target=\"docframe\">"+text+"</a></td></tr>\n");
    // Setting the description to "foldersTree" before writing children makes writeFolderNode name
    // top-level folders starting with "aux".
    record.setDescription("foldersTree");
    writeChildren(sb,record);
  }

  /**
   * Children with no children of their own become leaf rows and the rest become folders,
   * recursively; entries that are not Records are skipped. A leaf's hasNext comes from the
   * iterator, so it is also true when only non-Record entries follow.
   */
  private void writeChildren(StringBuffer sb,Record record){
    Iterator iterator=record.iterator();
    while(iterator.hasNext()){
      Object o=iterator.next();
      if(o instanceof Record){
        Record child=(Record)o;
        if(child.isEmpty()){
          writeLeafNode(sb,record,child,iterator.hasNext());
        }else{
          writeFolderNode(sb,record,child);
        }
      }
    }
  }

  private void writeFolderNode(StringBuffer sb,Record parent,Record record){
    // The parent is the record whose children are being written. The record's own children are
    // written only when a parent is set.
    if(parent!=null){
      int index=parent.indexOf(record);
      // When the record is not found in its parent, no line is written and its description stays
      // as it was, yet its children are still written under that description.
      if(index>=0){
        String icon=copyResource(record.getLabel());
        String text=LanguageManager.getInstance().translate(record.getText());
        // Folders are written as script calls inserted into the parent's variable and named after
        // their index path, e.g. index 2 under the root gives "aux2=insFld(...)", and the same name
        // is saved as the record's description.
        String name=("foldersTree".equals(parent.getDescription())?"aux":parent.getDescription()+"_")+index;
        // Nesting continues the path, e.g. the child at index 0 of aux2 is named aux2_0.
        sb.append(name+"=insFld("+parent.getDescription()+", gFld(\""+text+"\",\""+record.getKey()+"\",\""+subFolder+"/"+icon+"\"))\n");
        record.setDescription(name);
      }
      writeChildren(sb,record);
    }
  }

  /**
   * A leaf that is not last gets the node connector and a vertical-line background that continues
   * the branch; the last leaf gets the last-node connector without it. Leaf text is written as
   * stored, without translation.
   */
  private void writeLeafNode(StringBuffer sb,Record parent,Record record,boolean hasNext){
    if(parent!=null){
      parent.getDescription();
      String icon=copyResource(record.getLabel());
      String img="";
      String imgStart="";
      String s=""; 
      if(hasNext){
        img="ftv2node.gif";
      }else{
        img="ftv2lastnode.gif";
      }
      sb.append("<tr><td ");
      if(hasNext){
        sb.append(" background=\""+subFolder+"/ftv2vertline.gif\" ");
      }
      sb.append("width=\"16\" valign=\"top\" align=\"left\"><img src=\""+subFolder+"/"+img+"\"></td>");
      sb.append("<td valign=\"top\"><a href=\""+record.getKey()+"\" target=\"docframe\"><img src=\""+subFolder+"/"+icon+"\" border=\"0\"></a>&nbsp;<a href=\""+record.getKey()+"\" target=\"docframe\"><font style=\"font-size:11px\">"+record.getText()+"</font></a></td></tr>");
    }
  }

  private StringBuffer treeHeader(){
    StringBuffer sb=new StringBuffer();
    sb.append("<HTML>\n<HEAD>\n<TITLE>TreeMenu</TITLE>\n");
    sb.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=");
    sb.append("UTF-8");
    sb.append("\">");
    sb.append("</HEAD>\n<body>");
    sb.append("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n");
    return sb;
  }

  private StringBuffer treeFooter(){
    StringBuffer sb=new StringBuffer();
    sb.append("</table>\n</body>\n</html>");
    return sb;
  }

  public void setTreeRoot(Record treeRoot){
    this.treeRoot=treeRoot;
  }

  /**
   * The settings a report document hands over after its first pass: the outline that writeHtml
   * shows as the report's tree.
   */
  public void setSettings(report.template.ReportSettings outline){
    setTreeRoot(outline);
  }

  /**
   * The template's page size, margins and metadata become the report's settings; without a
   * template the defaults stay.
   */
  public void setTemplate(pdf.config.ReportConfig template){
    if(template!=null){
      setSettings(template);
    }
  }

  public Record getTreeRoot(){
    return this.treeRoot;
  }

  /**
   * Overwrites the file as UTF-8; failures are swallowed, so a page that could not be written is
   * not reported.
   */
  private void writeTextFile(StringBuffer sb,File file){
    try{
      PrintWriter out=new PrintWriter(new BufferedWriter(new OutputStreamWriter(
		    new FileOutputStream(file,false),"UTF-8")));
      out.write(sb.toString());
      out.close();
    }catch(Exception ex){
    }
  }

  private void writeBytesFile(byte[] bytes,File file){
    try{
      FileOutputStream fout=new FileOutputStream(file);
      fout.write(bytes);		
      fout.close();
    }catch(Exception ex){
    }
  }

  public void setCoverPage(String coverPage){
    this.coverPage=coverPage;
  }

  public String getCoverPage(){
    return this.coverPage;
  }

  private static void setHtmlKeywords(String s){
    htmlKeywords=s;	
  }

  public static String getHtmlKeywords(){
    return htmlKeywords;
  }

  public static void setSubFolder(String s){
    subFolder=s;
  }

  public static String getSubFolder(){
    return subFolder;
  }

  /**
   * Creates outputRoot/subFolder with any missing parents and returns its path. Both statics must
   * be set first, or the path contains the text null.
   */
  public static String createOutputFolder(){
    String s=outputRoot+File.separator+subFolder;
    File f=new File(s);
    if(!f.exists()){
      f.mkdirs();
    }
    return s;
  }

  public static void setOutputRoot(String s){
    outputRoot=s;
  }

  public static String getOutputRoot(){
    return outputRoot;
  }
}
