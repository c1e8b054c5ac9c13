/*
 * Turns a Report into a PDF with iText, either as bytes in memory or as the file at outputPath.
 * Both entry points go through writeDocument, which builds a Document from the report's page size
 * and margins and attaches a PdfWriter. It then applies metadata, header and footer and optional
 * encryption, and renders the children in order, turning page-break markers into new pages. The
 * writer lives in a static field, so getWriter returns the writer of the most recent export from
 * any instance. The document field is overwritten on every call, so one exporter must not run two
 * exports at once.
 */
package app.html.table;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Iterator;

import app.pdf.error.AppException;
import app.util.Logger;

public class PdfExporter{
  private String outputPath="";
  private Document document;
  private static PdfWriter writer;

  public PdfExporter(String absolutePath){
    setOutputPath(absolutePath);
  }

  public PdfExporter(){
  }

  /**
   * Returns the PDF bytes, or null for a null report or any failure; writeDocument has already
   * logged the failure that this catch discards.
   */
  public ByteArrayOutputStream generateToStream(Report report){
    if(report!=null){
      try{
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        writeDocument(report,baos);
        return baos;
      }catch(Exception ex){
        return null;
      }
    }else{
      Logger.warn("try to generate with null document");
      return null;
    }
  }

  /**
   * Writes to outputPath, replacing an existing file. A null report only logs a warning; any
   * failure is logged and rethrown as AppException.
   */
  public void generateToFile(Report report) throws AppException{
    if(report!=null){
      try{
        writeDocument(report,new FileOutputStream(new File(outputPath)));
      }catch(Exception ex){
        Logger.error(ex);
        throw new AppException();
      }
    }else{
      Logger.warn("try to generate with null document");
    }
  }

  private void writeDocument(Report report,OutputStream out){
    document=new Document(report.getPageSize(),
                          report.getMarginLeft(),
                          report.getMarginRight(),
                          report.getMarginTop(),
                          report.getMarginBottom());
    int numberDepth=1;
    if(report.getSettings()!=null&&report.getSettings().getSelectedIndex()==1){
      numberDepth=0;
    }
    try{
      // Landscape is made by rotating the page size, which swaps width and height.
      if(!report.isPortrait()){
        document.setPageSize(report.getPageSize().rotate());
      }
      document.setMargins(report.getMarginLeft(),
                          report.getMarginRight(),
                          report.getMarginTop(),
                          report.getMarginBottom());
      // The writer is attached and metadata, header, footer and encryption are set before
      // document.open(), which is when iText applies them.
      writer=PdfWriter.getInstance(document,out);
      applyMetadata(report);
      applyHeaderFooter(report);
      // Only restricted reports are encrypted, passing null for both passwords; a report without
      // settings counts as unrestricted.
      if(!report.isUnrestricted()){
        writer.setEncryption(false,null,null,3604);
      }
      writer.setPageEvent(new PageBackground(report));
      document.open();
      Iterator iter=report.childIterator();
      while(iter.hasNext()){
        // Children render in list order; a string equal to PAGE_BREAK_MARKER starts a new page and
        // any other string is ignored.
        Object o=iter.next();
        if(o instanceof ReportElement){
          ((ReportElement)o).render(document);
        }else if(o instanceof String){
          String token=(String)o;
          if(token.equals(Report.PAGE_BREAK_MARKER)){
            document.newPage();
          }
        }
      }
    }catch(Exception ex){
      // Failures are logged and wrapped, and the finally block still closes the document.
      Logger.error(ex);
      throw new RuntimeException(ex);
    }finally{
      document.close();
    }
  }

  /**
   * Each metadata field is added only when non-null. A custom header is added when its name is
   * set, with empty text if none, and a fixed creator string is always added.
   */
  private void applyMetadata(Report report){
    if(document!=null&&report!=null){
      if(report.getTitle()!=null)
        document.addTitle(report.getTitle());
      if(report.getAuthor()!=null)
        document.addAuthor(report.getAuthor());
      if(report.getSubject()!=null)
        document.addSubject(report.getSubject());
      if(report.getKeywords()!=null)
        document.addKeywords(report.getKeywords());
      if(report.getHeaderName()!=null){
        String headerText=report.getHeaderText();
        if(headerText==null)
          headerText="";
        document.addHeader(report.getHeaderName(),headerText);
      }
      document.addCreator("Acme Modeler");
    }
  }
	
  /**
   * Each page header or footer that is set is converted with toHeaderFooter and applies from the
   * first page, since this runs before the document opens.
   */
  private void applyHeaderFooter(Report report){
    if(document!=null&&report!=null){
      if(report.getHeader()!=null)
        document.setHeader(report.getHeader().toHeaderFooter());
      if(report.getFooter()!=null)
        document.setFooter(report.getFooter().toHeaderFooter());
    }
  }

  public void setOutputPath(String absolutePath){
    this.outputPath=absolutePath;
  }

  public String getOutputPath(){
    return this.outputPath;
  }
	
  public static PdfWriter getWriter(){
    return writer;
  }

}
