/*
 * Builds the HTML report's navigation and side pages under DocumentGenerator2's output directory:
 * a table of contents tree of ReportItem nodes, diagram thumbnails, group summary pages and the
 * cover page. generate walks the report tree and adds an entry for each chapter and each visible
 * diagram. It also records in DocumentGenerator2's id-to-name map which diagram page shows each
 * model element; uniqueName reads that map to build links. Groups are written in the order of
 * DocumentGenerator's allowed ids and, unless printing is enabled, only when one of their diagrams
 * was recorded through addSelectedId. generate clears those ids at the end.
 */
package report.html;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.ImageIO;

import app.diagram10.ChapterCollector;
import app.diagram10.DocumentGenerator;
import app.diagram10.DocumentGenerator2;
import app.diagram10.UniqueNameProvider;
import app.i18n.LanguageManager;
import app.project.IconProvider;
import app.model.ModelElement3;
import document.bit.AddableCollection;
import document.bit.ElementList;
import document.bit.ReportElement;
import document.bit.Section3;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramElement;
import app.diagram.DiagramList;
import report.template.ReportSettings;
import report.template.TemplateNames;
import app.util.Logger;
import app.util.ResourceLoader2;

public class DiagramHelper {
	/**
	 * Fixed preview image that is copied in place of a rendered thumbnail for diagrams of type
	 * TextualAnalysis.
	 */
	private static final String textualPreviewPath = "reportTemplate/HTML/icons/TextualAnalysisPreview.png"; //$NON-NLS-1$
    /**
     * The single instance returned by getInstance; the constructor is private, so the selected ids
     * and the current output node are shared by every caller.
     */
    private static final DiagramHelper instance = new DiagramHelper();
    
    /**
     * Table of contents root set by generate; writeTree and writeDiagram add entries to it, and
     * writeDiagram adds none while it is still null.
     */
    private ReportSettings output;
    /**
     * Static, so a header set through either setter applies to every page appended afterwards
     * until it is replaced; null writes no header.
     */
    private static StringBuffer headerHtml;
    private static StringBuffer footerHtml;
    
    /**
     * Used both as the file written by writeCoverPage and as the link of the table of contents
     * root, so the two always agree.
     */
    private static final String coverFileName = "cover.html"; //$NON-NLS-1$
    private static final String coverTemplatePath = "reportTemplate/HTML/cover/cover.html"; //$NON-NLS-1$
    /**
     * Classpath resources of the cover images; writeCoverPage copies each one into the image
     * directory under the matching name below.
     */
    private static final String gradientImagePath = "reportTemplate/HTML/icons/HTMLReportGradient.jpg"; //$NON-NLS-1$
    private static final String logoImagePath = "reportTemplate/HTML/icons/HTMLReportVPLogo.jpg"; //$NON-NLS-1$
    private static final String centerGraphicPath = "reportTemplate/HTML/icons/HTMLReportCenterGraphic.jpg"; //$NON-NLS-1$
    
    private static final String gradientImageName = "HTMLReportGradient.jpg"; //$NON-NLS-1$
    private static final String logoImageName = "HTMLReportVPLogo.jpg"; //$NON-NLS-1$
    private static final String centerGraphicName = "HTMLReportCenterGraphic.jpg"; //$NON-NLS-1$
    
    /**
     * Ids of the diagrams chosen for the report. addSelectedId creates the vector on first use and
     * adds no duplicates; null and empty both mean nothing is selected.
     */
    private Vector selectedIds;
   
    private DiagramHelper() {
	}
    
    public static DiagramHelper getInstance() {
    	return instance;
    }
    
    /**
     * Fills the given settings node with the table of contents entries for the
     * report tree starting at top, using the cover page as its link.
     *
     * @param top the root element of the report
     * @param output the table of contents node to fill
     */
    public void generate(ReportElement top, ReportSettings output) {
        // The root is stored first because writeTree and writeDiagram add children to this field
        // rather than taking it as an argument.
        this.output = output;
        
        this.output.setLabel(DocumentGenerator.getModelPath());
        this.output.setLink(coverFileName);                
        writeTree(top);        
        
        // Clearing after the walk makes the next report start with no selected diagrams, so the
        // ids for this report have to be recorded before generate runs.
        if (selectedIds != null) {
        	selectedIds.clear();
        }
    }

    
    /**
     * Chapters and other elements take different paths. A chapter only gets its own table of
     * contents entry and is not descended into here. Any other element has its diagrams written
     * or, when its element list holds no diagram or group, its children walked.
     */
    public void writeTree(ReportElement charter) {
        if (charter instanceof Section3) {
            // Any Section3 that is not a UniqueNameProvider fails this cast.
            Section3 chapter = (UniqueNameProvider) charter;

            if (chapter instanceof ChapterCollector) { 
            	if (DocumentGenerator.isEnableToc()) {
                    //add a table of contents entry linking to the chapter's page
                	String title = chapter.getTitle();
                	// The link is the page name from htmlFileName, so it depends on both the title
                	// and the chapter object's hash code.
                	String linkTitle = htmlFileName(chapter);                                                
			
                	ReportItem item = new ReportItem(title);
                	item.setLink(linkTitle);
                	item.setHref(chapter.getIcon()); //iconSource                                                                                                                
                	output.addChild(item);
            	}
            }
        } else {
        	ElementList diagrams = charter.getElement();
        	         	
        	if (diagrams != null && diagrams.size() > 0) {
        		boolean renderedDiagram = false;
        		// Rewinding resets the list's cursor so that every item is visited from the first.
        		diagrams.rewind();
        		
        		while (diagrams.hasMore()) {
        			Object obj = diagrams.nextItem();
        			        			 
        			if (obj != null && (obj instanceof Diagram2)) {
        				renderedDiagram = true;
        				writeDiagram((Diagram2) obj);
        			} else if (obj != null && (obj instanceof Diagram3)) {
        				// A group counts as rendered even when the check below skips it, so the
        				// element's children are not walked in that case either.
        				renderedDiagram = true;
        				Diagram3 dg = (Diagram3) obj;
        				
        				//unless printing is enabled, skip empty groups and groups without a selected diagram
        				if ((DocumentGenerator.isPrintEnabled() || dg.size() != 0) &&
        					(DocumentGenerator.isPrintEnabled() || containsSelected(dg)) ) {
        					
        					//process the diagrams in the order of the allowed ids rather than the group's order
        					String[] allowedTypes = DocumentGenerator.getAllowedTypes();
        					// Each allowed id is matched against every diagram of the group, so
        					// diagrams are written in allowed-id order and a diagram whose id is
        					// not allowed is left out. Example: allowed ids [D3, D1] and a group
        					// of D1, D2 and D3 write D3, then D1.
        					int length = allowedTypes.length;		        					        			
						
        					for (int i = 0; i < length; i++) {
        						Iterator iterator = dg.elementIterator();
        						
        						while (iterator.hasNext()) {
        							Diagram2 diagram = (Diagram2) iterator.next();
        							
        							if (allowedTypes[i].equals(diagram.getId())) {
        								writeDiagram(diagram);
        							}
        						}
        					}
        				}
        			}
        		}
        		
        		// Children are walked only when the list held no diagram or group, so an element
        		// that lists diagrams ends the descent.
        		if (!renderedDiagram) {
        			writeChildren(charter);
        		}
        	} else {
        		writeChildren(charter);
        	}
        }           
    }

    /**
     * Merges the diagram groups of the list by name; diagrams are keyed by their id.
     */
    private ElementList mergeGroupsByName(ElementList list) {
        // Single diagrams are keyed by id and groups by name in one table, so keys of the two
        // kinds must not coincide, and a later diagram with the same id replaces an earlier one.
        // Groups that share a name are combined into a new DiagramList holding all their diagrams.
        // The result follows the table's enumeration order, not the input order, and a null list
        // gives null.
        if (list != null) {
            AddableCollection merged = new AddableCollection();
            Hashtable table = new Hashtable();
            list.rewind();

            while (list.hasMore()) {
                Object obj = list.nextItem();

                if (obj instanceof Diagram2) {
                    table.put(((Diagram2) obj).getId(), obj);
                } else if (obj instanceof Diagram3) {
                    Diagram3 group = (Diagram3) obj;
                    Diagram3 existing = (Diagram3) table.get(group.getName());

                    if (existing == null) {
                        // Copying into a fresh DiagramList means later groups of the same name are
                        // added to the copy and never to the input's first group.
                        Diagram3 copy = new DiagramList(group.getName());
                        Iterator iterator = group.elementIterator();

                        while (iterator.hasNext()) {
                            copy.addDiagram((Diagram2) iterator.next());
                        }

                        table.put(group.getName(), copy);
                    } else {
                        Iterator iterator = group.elementIterator();

                        while (iterator.hasNext()) {
                            existing.addDiagram((Diagram2) iterator.next());
                        }
                    }
                }
            }

            Enumeration keys = table.keys();

            while (keys.hasMoreElements()) {
                merged.addItem(table.get(keys.nextElement()));
            }

            return merged;
        }

        return null;
    }
    
    /**
     * Null children and children that are not ReportElements are skipped; every other child goes
     * back through writeTree, which makes the walk depth-first in child order.
     */
    private void writeChildren(ReportElement charter) {
    	if (charter != null) {
    		Iterator children = charter.getChildren();
    		
    		if (children != null) {
    			while (children.hasNext()) {
    				Object obj = children.next();
    				
    				if (obj != null && (obj instanceof ReportElement)) {
    					writeTree((ReportElement) obj);
    				}
    			}
    		}
    	}    	
    }
    
    public void writeDiagram(Diagram2 diagramElement) {
        if (diagramElement != null) {
        	// The page name follows htmlFileNameOf, so table of contents links and model element
        	// links point to the same page. Example: a ClassDiagram with id D1 gives
        	// ClassDiagram_D1.html before encoding.
        	String htmlFileName = htmlFileNameOf(diagramElement);
            String encodedFileName = TemplateNames.encode(htmlFileName);
                
            //each visible diagram gets a table of contents entry
            if (output != null && DocumentGenerator.isElementVisible(diagramElement.getId())) {
                ReportItem item = new ReportItem(diagramElement.getName());
                item.setLink(encodedFileName);
                item.setParent(output);
                item.setHref(IconProvider.getInstance().getIconPath(diagramElement.getDiagramType())); //iconSource

                output.addChild(item);
            }
            
            //also map this page to the model elements of this diagram
            Iterator nodeList = diagramElement.elementIterator();
            
            while (nodeList.hasNext()) {
                Object next = nodeList.next();
                
                if (next instanceof DiagramElement) {
                    DiagramElement de = (DiagramElement) next;
                    ModelElement3 meToLink = de.getModelElement();
                    if (meToLink != null) {
                    	// lookupFileName and uniqueName read this mapping, so a link to a model
                    	// element resolves only after a diagram showing that element has been
                    	// written.
                    	DocumentGenerator2.getIdToNameMap().put(meToLink.getId(), encodedFileName);
                    }
                }
            }
        }
    }

    /**
     * Builds the link target for a model element or a diagram.
     *
     * @param targetElement the element to link to
     *
     * @return the encoded link, or "#" for other objects
     */
    public static String uniqueName(Object targetElement) {
        // For a model element, the link is the page of the diagram that shows it plus an anchor
        // made of type and id. Example: a Class with id E7 mapped to ClassDiagram_D1.html gives
        // ClassDiagram_D1.html#Class_E7 before encoding; the page part comes from lookupFileName.
        if ((targetElement != null) && (targetElement instanceof ModelElement3)) {
            return TemplateNames.encode(lookupFileName(((ModelElement3) targetElement).getId()) + ("#") + ((ModelElement3) targetElement).getModelType() + ("_") + ((ModelElement3) targetElement).getId()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        } else if (targetElement instanceof Diagram2) {
            // A diagram yields its type and id joined by an underscore, with no file extension.
            return TemplateNames.encode(((Diagram2) targetElement).getDiagramType() + ("_") + ((Diagram2) targetElement).getId()); //$NON-NLS-1$
        } else {
            // Null lands here as well, since instanceof is false for null.
            return ("#"); //return itself //$NON-NLS-1$
        }
    }

    /**
     * Looks up the page a model element was mapped to.
     *
     * @param id the model element id
     *
     * @return the mapped page name
     */
    public static String lookupFileName(String id) {
        // The empty default covers both a missing map and a null id.
        String name = ("");

        if ((DocumentGenerator2.getIdToNameMap() != null) && (id != null)) {
            name = (String) DocumentGenerator2.getIdToNameMap().get(id);
        }

        return name;
    }

    
    /**
     * A null stream, as when a resource cannot be opened, writes nothing. Otherwise the image
     * directory is created on demand and copyStream writes the file and closes both streams.
     * Failures are logged and not reported to the caller.
     */
    private void saveToReportDir(InputStream instream, String newFileName) {
		OutputStream outstream = null;
    
		if (instream != null) {
			//create the report images directory                
		  String outputDirectory = DocumentGenerator2.getOutputDirectory() + File.separator + DocumentGenerator2.getImageDirName();
		  File file = new File(outputDirectory);
                
	      if (!file.exists()) {
	          file.mkdirs();
	      }
                               
	      String newFilePath = DocumentGenerator2.getOutputDirectory() + File.separator + DocumentGenerator2.getImageDirName() + File.separator + newFileName;
	      File newFile = new File(newFilePath);
	      
	      try{
	    	  outstream = new FileOutputStream(newFile);
	    	  copyStream(instream, outstream);
	      } catch (Exception ex) {
	    	  Logger.error(ex);
	    	  Logger.warn("cover image not found!"); //$NON-NLS-1$
		  }   
		}      		
    }
        
    /**
     * The three images are copied before the template. A failed copy is only logged, and the cover
     * page is still written.
     */
    public String writeCoverPage() {        
    	//save the images    	
    	saveToReportDir(ResourceLoader2.getInstance().openResource(gradientImagePath), gradientImageName);    	
    	saveToReportDir(ResourceLoader2.getInstance().openResource(logoImagePath), logoImageName);
    	saveToReportDir(ResourceLoader2.getInstance().openResource(centerGraphicPath), centerGraphicName);
    	
        OutputStream outstream = null;
        InputStream instream = ResourceLoader2.getInstance().openResource(coverTemplatePath);
        
        if (instream != null) {
            //create the report directory                
            String outputDirectory = DocumentGenerator2.getOutputDirectory();
            File file = new File(outputDirectory);
                        
            if (!file.exists()) {
                file.mkdirs();
            }
                                    
            String newFilePath = DocumentGenerator2.getOutputDirectory() + File.separator + coverFileName;
            File newFile = new File(newFilePath);
            
            try {            	            	
            	outstream = new FileOutputStream(newFile);
            	// The template is read whole and decoded with the platform default charset, while
            	// writeString below encodes the result as UTF-8.
            	String coverTemplateHTML = new String(DiagramHelper.readAllBytes(instream));
            	String templateName;
            	String projectName = DocumentGenerator.getModelPath();
            	
            	// A project path of "untitled" shows UML on the cover; both branches replace every
            	// occurrence of the <@@@> placeholder.
            	if ("untitled".equals(projectName)) { //$NON-NLS-1$
            		templateName = coverTemplateHTML.replaceAll("<@@@>", "UML"); //$NON-NLS-1$
            	} else {
            		// The model path is inserted literally, so '$' and '\' in it stay plain text.
            		templateName = coverTemplateHTML.replace("<@@@>", projectName); //$NON-NLS-1$
            	}
            		                
				ByteArrayInputStream cover = new ByteArrayInputStream(templateName.getBytes());
				// writeString closes outstream after writing, and readAllBytes has already closed
				// instream.
				writeString(templateName, outstream);			
			} catch (Exception e) {
				Logger.error(e);
				Logger.warn("cover.html not found!"); //$NON-NLS-1$
				// On failure both streams are closed here and null is returned, so callers can
				// tell that no cover was written.
				try { if (outstream != null) outstream.close(); } catch (Exception closeEx) { }
				try { instream.close(); } catch (Exception closeEx) { }
				return null;
			}  
            
            return coverFileName;
        } else {
        	return null;
        }
    }
    
    /**
     * Spaces become underscores and the chapter's hash code is appended, which keeps chapters with
     * equal titles apart. Example: title "Use Cases" with hash code 4711 gives
     * Use_Cases_4711.html. A null title throws.
     */
    public String htmlFileName(Section3 chapter) {
        String title = chapter.getTitle();
        title = title.replaceAll(" ", "_"); //$NON-NLS-1$ //$NON-NLS-1$
                
        return (title + '_' + chapter.hashCode() + ".html"); //$NON-NLS-1$
    }
    
    /**
     * Writes an html summary of the group with links and thumbnails of its diagrams.
     *
     * @param dg the diagram group
     * @param container the container used to render the thumbnails
     *
     * @return the path of the written file
     */
    public String writeSummaryPage(Diagram3 dg, Container container) {
        // Every branch with a group builds a complete page (header, body, footer), writes it as
        // <group name>_summary.html in the output directory and returns that full path. When the
        // group holds a selected diagram, it lists every diagram whose id is among the allowed
        // ids, in that order; otherwise it shows the no-diagram message.
        if (dg != null) {
            final StringBuffer contents = new StringBuffer();

            if (dg.size() > 0) {
                appendPageHeader(contents, dg.getName() + " " + ("Summary")); //$NON-NLS-2$ //$NON-NLS-1$

                if (containsSelected(dg)) {
	                String[] allowedTypes = DocumentGenerator.getAllowedTypes();
	                int length = allowedTypes.length;		        					        			
				
	                for (int i = 0; i < length; i++) {
	                	Iterator iterator = dg.elementIterator();
					
	                	while (iterator.hasNext()) {
	                		Diagram2 d = (Diagram2) iterator.next();	                		
						
	                		if (allowedTypes[i].equals(d.getId())) {
	                			// Each row renders its thumbnail now, so writing a summary also
	                			// writes the thumbnail files into the image directory.
	                			appendDiagramRow(contents, d.getName(), d.getDescription(), TemplateNames.encode(htmlFileNameOf(d)), renderDiagramImage(d, container));
	                		}
	                	}
	                }
                } else {
                	appendNoDiagramMessage(contents);
                }               
                
                appendPageFooter(contents);
                
                String fileName = DocumentGenerator2.getOutputDirectory() + File.separator + summaryFileNameOf(dg);                                

                File file = new File(fileName); 
                writeBufferTo(file, contents);
                
                return fileName;
            } else {
                // An empty group still gets its page, so a link to its summary finds a file.
                appendPageHeader(contents, dg.getName() + " " + ("Summary")); //$NON-NLS-2$ //$NON-NLS-1$
                
                appendNoDiagramMessage(contents);
                
                appendPageFooter(contents);
                
                String fileName = DocumentGenerator2.getOutputDirectory() + File.separator + summaryFileNameOf(dg);                

                File file = new File(fileName); 
                writeBufferTo(file, contents);
                
                return fileName;
            }
        } else {
        	return null;
        }
    }    
    
    /**
     * Appends four table rows: the name across all three columns; then thumbnail, spacer and
     * description; then the detail link under the description column; then a blank row. A null
     * name or description leaves its cell empty.
     */
    private void appendDiagramRow(StringBuffer contents, String name, String description, String diagramHtmlFileName, String diagramPngFileName) {
        // 1st row of the table, title only spanning 3 columns
        contents.append("<tr>\n<td colspan=\"3\">"); //$NON-NLS-1$ 
        contents.append( "<font size=\"-1\" face=\"Verdana\"><b>"); //$NON-NLS-1$
        
        if (name != null) {
            contents.append(name);
        }
        
        contents.append("</b></font>"); //$NON-NLS-1$
        contents.append("</td>\n</tr>\n"); //$NON-NLS-1$

        // 2nd row of the table, 3 columns: thumbnail, spacer and description
        contents.append(("<tr>\n<td align=\"left\" width=\"400\">\n")); //$NON-NLS-1$
        
        // add another table in the table for formatting purposes only
        contents.append("<table width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"1\">\n<tr>\n<td align=\"center\">"); //$NON-NLS-1$
        // The thumbnail and the text link further down both lead to the diagram's detail page.
        contents.append("<a href=\"" + diagramHtmlFileName   //$NON-NLS-1$
				+ "\"><img src=\"" + diagramPngFileName  //$NON-NLS-1$
				+ "\" border=\"0\">" //$NON-NLS-1$
				+ "</a>\n"); //$NON-NLS-1$							 
        contents.append("</td>\n</tr>\n</table>\n"); //$NON-NLS-1$ 

        contents.append("</td>\n"); //$NON-NLS-1$
        
        // spacer column
        contents.append("<td width=\"10\">&nbsp;</td>\n"); //$NON-NLS-1$ 

        // description column
        contents.append("<td valign=\"top\">"); //$NON-NLS-1$ 
        contents.append("<font size=\"-1\" face=\"Verdana\">"); //$NON-NLS-1$ 
        
        if (description != null) {
            contents.append(description);
        }
        
        contents.append("</font>"); //$NON-NLS-1$

        // 3rd row of the table, link to the details under the 3rd column
        contents.append("</td>\n<tr>\n<td>&nbsp;</td>\n<td width=\"10\">&nbsp;</td>\n<td align=\"right\">"); //$NON-NLS-1$
        contents.append("<a href=\"" + diagramHtmlFileName + "\"><font size=\"-1\" face=\"Verdana\">" //$NON-NLS-1$
				+ LanguageManager.getInstance().translate("view detail") //$NON-NLS-1$
				+ "</font></a>\n" //$NON-NLS-1$
				+ "</td>\n</tr>\n" //$NON-NLS-1$
                + "<tr>\n<td>&nbsp;</td>\n<td>&nbsp;</td></tr>"); //$NON-NLS-1$ 
    }
    
    /**
     * The message passes through the language manager, so it appears in the report language.
     */
    private void appendNoDiagramMessage(StringBuffer contents) {        
        contents.append("<font size=\"-1\" face=\"Verdana\"><b>"); //$NON-NLS-1$ 
        contents.append( LanguageManager.getInstance().translate("No diagram available.")); //$NON-NLS-1$ 
        contents.append("</font>"); //$NON-NLS-1$
    }
    
    /**
     * Must be paired with appendPageFooter: the header leaves the main table open, and the footer
     * closes it together with body and html.
     */
    private void appendPageHeader(StringBuffer contents, String title) {
        contents.append("<html>\n<head>\n<title></title>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=\""); //$NON-NLS-1$
        contents.append("UTF-8"); //$NON-NLS-1$
        contents.append("\">\n</head>\n" //$NON-NLS-1$
				+ "<body>\n"); //$NON-NLS-1$
        
        if (headerHtml != null) {
        	contents.append(headerHtml);
        }
        
        contents.append(("<br>\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" " //$NON-NLS-1$
						+ "cellspacing=\"0\">\n" //$NON-NLS-1$
						+ "<tr>\n<td bgcolor=\"666699\">")); //$NON-NLS-1$
        contents.append("<font size=\"+1\" face=\"Verdana\" color=\"FFFFFF\">" //$NON-NLS-1$
				+ "<em><b>"); //$NON-NLS-1$
        // The whole title, such as the group name followed by Summary, is translated as one
        // string.
        contents.append(LanguageManager.getInstance().translate(title));
        contents.append("</b></em></font>"); //$NON-NLS-1$
        contents.append("</td>\n</tr>\n</table>\n" //$NON-NLS-1$
				+ "<br>"); //$NON-NLS-1$

        // main table to contain all the details for every diagram
        contents.append("<table  width=\"80%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n"); //$NON-NLS-1$
    }
    
    /**
     * The footer HTML is placed after the main table is closed, so it is not confined to the
     * table's 80 percent width.
     */
    private void appendPageFooter(StringBuffer contents) {
        contents.append("</table>\n"); //$NON-NLS-1$
        
        if (footerHtml != null) {
        	contents.append(footerHtml);
        }
        
        contents.append("</body>\n" //$NON-NLS-1$
				+ "</html>")	; //$NON-NLS-1$
    }
    
    /**
     * Writes the thumbnail of the diagram into the image directory.
     *
     * @return the thumbnail path relative to the output directory
     */
    private String renderDiagramImage(Diagram2 diagramElement, Container container) {
        byte[] bytes = null;
        InputStream stream = null;
        OutputStream outstream = null;
        String smallPngFileName = smallPngFileNameOf(diagramElement);
        
        //create the output directory if it does not exist       
        File file = new File(DocumentGenerator2.getOutputDirectory() + DocumentGenerator2.getImageDirName());
                        
        if (!file.exists()) {
            file.mkdirs();
        }
                            	
        String smallPngFile = DocumentGenerator2.getOutputDirectory() + DocumentGenerator2.getImageDirName() + File.separator + smallPngFileName;
        File newFile = new File(smallPngFile);
        
        // Textual analysis diagrams are not rendered. The fixed preview image is copied under the
        // thumbnail name instead, and a failed copy is ignored.
        if(diagramElement.getDiagramType().equals("TextualAnalysis")) { //$NON-NLS-1$
        	stream = ResourceLoader2.getInstance().openResource(textualPreviewPath);
        	
        	if (stream != null) { 	
        		try {
        			outstream = new FileOutputStream(newFile);
        			this.copyStream(stream, outstream);
        		} catch (Exception e ) {
        		}        		
        	} else {
        		writeBytes(bytes, newFile);
        	}
        } else {
	        // The longer side is limited to 400 pixels and the other is scaled by the same factor,
	        // truncated to an int; smaller diagrams keep their size. Examples: 1000 by 500 gives
	        // 400 by 200 (factor 0.4); 300 by 800 gives 150 by 400 (factor 0.5); 1000 by 333 gives
	        // 400 by 133; 300 by 200 stays as it is.
	        final double maxValue = 400d;
	
	        int x;
	        int y;
	
			Dimension dim = diagramElement.getDiagramModel().getDimensionOf(diagramElement);
	
			//scale the longer side down to maxValue
			if (dim.getWidth() >= dim.getHeight()) {
			    if (dim.getWidth() < maxValue) {
                    x = (int)dim.getWidth();
                    y = (int)dim.getHeight();
                } else {
                    x = (int)maxValue;
                    double factor = ((double)x / dim.getWidth());
                    y = (int)((dim.getHeight() * factor));
                }
			} else {
			    if (dim.getHeight() < maxValue) {
                    y = (int)dim.getHeight();
                    x = (int)dim.getWidth();
                } else {
                    y = (int)maxValue;
                    double factor = ((double)y / dim.getHeight());
                    x = (int)((dim.getWidth() * factor));
                }
			}
	
			// The diagram model draws the diagram at the computed size in the given container,
			// showing names and notes as DocumentGenerator's settings say.
			Image image = diagramElement.getDiagramModel().renderImage(diagramElement, x, y, DocumentGenerator.isShowNames(), DocumentGenerator.isShowNotes(), container);
	        
			try {
	            // The cast requires a BufferedImage. Any failure here, including a failed write,
	            // is logged as a warning, and the path is still returned.
	            ImageIO.write((BufferedImage)image, "png", newFile); //$NON-NLS-1$
	            image.flush();
	        } catch (Exception ex) {
	            Logger.warn(ex);
	        }
        }       
        
        // The path is joined with '/' on every platform because it is used as an img src in the
        // summary page.
        return (DocumentGenerator2.getImageDirName() + '/' + smallPngFileName); //file
    }

    /**
     * The bytes are decoded with the platform default charset and written out as UTF-8, replacing
     * any existing file; errors are logged.
     */
    private void writeBytes(byte[] bytes, File file) {
    	try {
    		PrintWriter writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, false), "UTF-8"))); //$NON-NLS-1$
	        writer.write(new String(bytes));
	        writer.close();        
    	} catch (Exception e) {
    		Logger.error(e);
    	}
    }
        
    /**
     * @return the html page name of the diagram
     */
    public static String htmlFileNameOf(Diagram2 element) {
        // The name helpers share one scheme, diagram type, underscore and id, so pages, images and
        // links built separately agree. Example: ClassDiagram with id D1 gives
        // ClassDiagram_D1.html, ClassDiagram_D1.png and ClassDiagram_D1_small.png. A null diagram
        // gives null.
        if (element != null) {
            return element.getDiagramType() + '_' + element.getId() + ".html"; //$NON-NLS-1$
        }
        
        return null;
    }
    
    /**
     * @return the image name of the diagram
     */
    public static String pngFileNameOf(Diagram2 element) {
        if (element != null) {
            return element.getDiagramType() + '_' + element.getId() + ".png"; //$NON-NLS-1$
        }
        
        return null;
    }
    
    public static String smallPngFileNameOf(Diagram2 element) {
        if (element != null) {
            return element.getDiagramType() + '_' + element.getId() + "_small.png"; //$NON-NLS-1$
        }
        
        return null;
    }

    public static String summaryFileNameOf(Diagram3 element) {
        if (element != null) {
            // Summary pages are named by the group name alone, so two groups with the same name
            // write the same file.
            return element.getName() + "_summary.html"; //$NON-NLS-1$
        }
        
        return null;
    }
    
    private void writeBufferTo(File file, StringBuffer buffer) {
    	// The text is encoded with the platform default charset here and decoded again by
    	// writeBytes before the UTF-8 write.
    	writeBytes(buffer.toString().getBytes(), file);    	
	}

	/** The page header of every page, given as HTML text; null keeps none. */
	public void setHeaderText(String html) {
		setHeaderHtml(html == null ? null : new StringBuffer(html));
	}

	public void setFooterText(String html) {
		setFooterHtml(html == null ? null : new StringBuffer(html));
	}

	/** Fills the table of contents of the report tree top into output; see generate. */
	public void prepareExport(ReportElement top, ReportSettings output) {
		generate(top, output);
	}

	/** Writes the cover page the table of contents links to. */
	public void finishExport() {
		// The returned file name is dropped, so a missing cover template shows only in the log.
		writeCoverPage();
	}

	/** The link name of a model element or diagram; see uniqueName. */
	public static String createFileName(Object targetElement) {
		return uniqueName(targetElement);
	}

	/** A container of its own that the diagram is laid out in while it is drawn off screen. */
	public static Container getContainer(Diagram2 diagram) {
		// The diagram argument is not used. Each call returns a new panel with no layout manager,
		// so the components placed in it keep the bounds they are given.
		return new javax.swing.JPanel(null);
	}

	public static byte[] readBytes(InputStream in) {
		return readAllBytes(in);
	}

	public void setHeaderHtml(StringBuffer document) {
    	headerHtml = document;
    }
	
	public void setFooterHtml(StringBuffer document) {
		footerHtml = document;		
    }    
	
	public void addSelectedId(String id) {
		// The vector is created on first use, and an id that is already present is not added
		// again.
		if (selectedIds == null) {
			selectedIds = new Vector();
		}
		
		if (!selectedIds.contains(id)) {
			selectedIds.add(id);
		}
	}
	
	/**
	 * True when any diagram of the group has a recorded id; a null group, or no recorded ids,
	 * gives false. Each element of the group is cast to Diagram2.
	 */
	private boolean containsSelected(Diagram3 dg) {
		if (dg == null) {
			return false;
		}
		
		Iterator iterator = dg.elementIterator();
		boolean diagramPresent = false;
	
		while (iterator.hasNext()) {
			Diagram2 d = (Diagram2) iterator.next();	                		
		
			if (selectedIds != null && selectedIds.contains(d.getId())) {
				diagramPresent = true;	
			}
		}
		
		if (diagramPresent) {
			return true;
		}
		
		return false;
	}

	/**
	 * Copies in 1024-byte chunks until read returns zero or -1 at end of stream; a full chunk is
	 * written in one call and a shorter one byte by byte. Both streams are closed afterwards, even
	 * after a read or write error inside the loop. Errors are logged rather than thrown.
	 */
	private void copyStream(InputStream in, OutputStream out) {        
        try {
        	in.available();
                   		                
			byte[] bytes = new byte[1024];
        	
        	int read = in.read(bytes);
        	
            try {
	        	while (read > 0) {
	        		if (read == 1024) {	        			
	        			out.write(bytes);
	        		} else {
                    	for (int i = 0; i < read; i++) {
                    		out.write(bytes[i]);
                    	}
                	}	     
	        		
	        		bytes = new byte[1024];
	        		read = in.read(bytes);
	        	}            	              
            } catch (Exception e) {
            	Logger.warn(e);            	
			}
 	       	            
            in.close();
            out.close();        	
        	
 		} catch (Exception e) {
 			Logger.warn(e);
 			
 		}
	}	 

	private void writeString(String str, OutputStream out) {
		try {
			// Closing the writer also closes out, so the caller doesn't need to close it.
			PrintWriter stream = new PrintWriter(new BufferedWriter(new OutputStreamWriter(out, "UTF-8"))); //$NON-NLS-1$
            stream.write(str);
            stream.close();
		} catch (Exception e) {
			Logger.warn(e);
		}
	}
	
	/**
	 * The result length starts at available() and grows to hold every byte read. Returns null if
	 * available() or the first read throws.
	 */
	public static byte[] readAllBytes(InputStream in) {
		try {
        	// Example: available() reports 0 and the stream holds 1500 bytes. The array grows to
        	// 1024 on the first chunk and to 1500 on the second.
        	int length = in.available();                   		                
			byte[] allBytes = new byte[length];
			byte[] bytes = new byte[1024];
        	int index = 0;        	
        	
        	int read = in.read(bytes);
        	
            try {
	        	while (read > 0) {
	        		if (index + read > allBytes.length) {
	        			allBytes = Arrays.copyOf(allBytes, index + read);
	        		}
	        		for (int i = 0; i < read; i++) {
                    	allBytes[i + index] = bytes[i];
                	}
	        		
	        		index += read;	     	        		
	        		bytes = new byte[1024];
	        		read = in.read(bytes);
	        	}            	              
            } catch (Exception e) {
            	Logger.warn(e);            	
			}
 	       	            
            // The stream is closed here even after an error inside the loop, and the bytes
            // gathered so far are returned.
            in.close();
 	       	
 	       	return allBytes;        	
        	
 		} catch (Exception e) {
 			Logger.error(e);
 			
 			return null;
 		}
	}
	
} //end class
