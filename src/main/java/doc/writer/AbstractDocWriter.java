/*
 * Writes model elements into a DOCX body and reads them back from one. Each heading gets a
 * bookmark and a matching table-of-contents entry, and can carry the element's model ID inside a
 * field instruction of the form "Model ID:<id>", which readModelIdFromField later extracts.
 * Details are written as two-column name/value tables, and readPropertyRows and readNameValuePairs
 * parse those tables again, so the labels used for writing and reading have to agree. Subclasses
 * override readDetails to pick out their own section.
 */
package doc.writer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model5.ModelElement2;
import app.project.ProjectContext;
import app.properties.UniqueProperties;
import docx.html.FieldCharacter;
import docx.html.FieldInstruction;
import docx.html.Paragraph2;
import docx.html.Tab;
import docx.html.TextRun;
import app.util.IdGenerator;
import app.xml.XmlElement;
import app.xml.XmlText2;
import v.export.DocxPackage;
import v.export.DocxUtils;
import v.export.TocEntry;

public abstract class AbstractDocWriter {	
	private static final String modelIdLabel="Model ID:";	
	private static final String titleSeparator = " - ";
	
	protected static final String documentationLabel="Documentation";
	
	public AbstractDocWriter() {
		
	}
	
	/**
	 * The heading text is the element's name, then " - ", then the title; for example, "Customer"
	 * with title "Actor" becomes "Customer - Actor".
	 */
	public void writeSection(String title, ModelElement2 element, XmlElement body, DocxPackage docx) {
		writeHeading1(element.getName() + titleSeparator + title, element.getModelId(), body, docx);
	}
	
	public void writeHeading1(String headingText, String modelId, XmlElement body, DocxPackage docx) {
		// The same bookmark ID goes into the table-of-contents entry and onto the heading run,
		// which is what ties the entry to this heading.
		String bookMarkId=IdGenerator.nextId();
		docx.getTableOfContents().addEntry(new TocEntry(headingText, bookMarkId));		
		Paragraph2 paragraph=new Paragraph2();
		paragraph.setStyle("Heading1");
		TextRun textRun=new TextRun();
		textRun.setText(headingText);
		paragraph.addBookmarkedRun(textRun, bookMarkId, docx);
		// The model ID field is added after the bookmarked text run, so it sits at the end of the
		// heading paragraph.
		writeModelId(paragraph, modelId);
		paragraph.appendTo(body);
	}

	/**
	 * The ID is stored only in the field's instruction text, as "Model ID:" followed directly by
	 * the ID, and no result run is written between separate and end; a null modelId adds nothing
	 * to the paragraph.
	 */
	protected void writeModelId(Paragraph2 paragraph, String modelId) {
		if(null!=modelId) {
			paragraph.add(new FieldCharacter("begin"));
			paragraph.add(new FieldInstruction(modelIdLabel + modelId));
			paragraph.add(new FieldCharacter("separate"));
			paragraph.add(new FieldCharacter("end"));
		}
	}
		  	  
	/**
	 * Works like writeHeading1, but uses the Heading2 style, builds the table-of-contents entry
	 * with the extra argument 1, and writes no model ID field.
	 */
	public void writeHeading2(String headingText, XmlElement body, DocxPackage docx) {
		String bookMarkId=IdGenerator.nextId();
		docx.getTableOfContents().addEntry(new TocEntry(headingText, bookMarkId, 1));		
		Paragraph2 paragraph=new Paragraph2();
		paragraph.setStyle("Heading2");		
		TextRun textRun=new TextRun();
		textRun.setText(headingText);
		paragraph.addBookmarkedRun(textRun, bookMarkId, docx);
		paragraph.appendTo(body);
	}
	
	/**
	 * fieldValues is read by the same index as fieldNames, so it must be at least as long; a null
	 * fieldNames writes no table at all.
	 */
	protected void writeDetailTable(String[] fieldNames, String[] fieldValues, XmlElement body, DocxPackage docx) {
		if(null!=fieldNames) {
			Tab table=new Tab(body, 2, docx);
			table.setHasHeader(false);
			int length=fieldNames.length;
			for(int i=0;i<length;i++) {
				String fieldName=fieldNames[i];
				String fieldValue=fieldValues[i];
				int row=table.addEmptyRow();
				table.getCell(row,0).setBold(true);
				// A ":" is appended to each name, for example "Name:", and readNameValuePairs
				// strips that trailing colon again when reading.
				table.setCellText(row,0, fieldName+":");
				// Only the row labelled "Documentation" has its value written as HTML; every other
				// value is written as plain text.
				if(documentationLabel.equals(fieldName)) {
					table.setCellHtml(row, 1, fieldValue, docx, null);
				} else {
					table.setCellText(row, 1, fieldValue);
				}
			}
			table.setFirstColumnWidth(25);
			table.finish();
		}
	}
	
	/**
	 * Concatenates the first w:t text of each direct w:r child, in order; for example, runs
	 * "Actor" and " Details" give "Actor Details". The result is null, not empty, when no text is
	 * found.
	 */
	public static String readText(XmlElement body) {
		String result=null;		
		Iterator iterator=body.getChildren("w:r");		
		if(null!=iterator) {
			while(iterator.hasNext()) {
				XmlElement r=(XmlElement)iterator.next();
				XmlElement t=r.getChild("w:t", 0);
				if(null!=t) {
					XmlText2 txtNode=t.getTextNode(0);
					if(null!=txtNode) {
						String text=txtNode.getValue();
						if(null==result) {
							result=text;
						} else {
							result+=text;
						}
					}
				}						
			}
		}		
		return result;
	}
	
	/**
	 * The model ID may be null if the field has no "Model ID:" instruction; the element is
	 * appended to list either way.
	 */
	public void addModelElement(XmlElement field, ModelElement2 element, String elementId, List list) {
		String modelId = readModelIdFromField(field);
		element.setModelId(modelId);	
		list.add(element);
	}		
		
	protected String readModelIdFromField(XmlElement field) {
		String modelId = null;
		String instructionText=null;
		Iterator iterator=field.getChildren("w:r");		
		// The instrText of every run is joined in order, so an instruction spread over several
		// runs is read as a whole.
		while(iterator.hasNext()) {
			XmlElement r=(XmlElement)iterator.next();
			XmlElement instrText=r.getChild("w:instrText", 0);
			if(null!=instrText) {
				XmlText2 txt=instrText.getTextNode(0);
				if(null!=txt) {
					String str=txt.getValue();
					if(null!=str) {
						if(null==instructionText) {
							instructionText=str;
						} else {
							instructionText+=str;
						}
					}
				}
			} 
		}
		if(null!=instructionText) {
			// If the label is missing, idx is -1 and no model ID is read from the text.
			int idx=instructionText.indexOf(modelIdLabel);
			int pos=idx+modelIdLabel.length();
			// take at most 16 characters after the label
			int len=pos+16;
			if(idx<0) {
				modelId=null;
			} else if(len >= instructionText.length()) {
				modelId=instructionText.substring(pos);
			} else {
				modelId=instructionText.substring(pos, len);
			}
		}
		return modelId;
	}
	
	/**
	 * Does nothing by default; subclasses override it to read their own details section.
	 */
	public void readDetails(XmlElement body, ModelElement2 element, ProjectContext context) {
		
	}
	
	/**
	 * Only rows with exactly two cells are read, and a row whose first cell has null text is
	 * skipped. The label in the first cell is mapped to a model key through the project's
	 * properties, or used as-is when there are none, and the second cell's text is stored under
	 * that key.
	 */
	public void readPropertyRows(XmlElement table, ModelElement2 element, ProjectContext context) {		
		Iterator iterator=table.getChildren("w:tr");
		while(iterator.hasNext()) {
			XmlElement row=(XmlElement)iterator.next();			
			if(row.countChildren("w:tc")==2) {
				String text=DocxUtils.getParagraphText(row.getChild("w:tc", 0));
				if(null!=text) {
					String modelKey=null;
					UniqueProperties properties=context.getProperties();
					if(null==properties) {
						modelKey=text;
					} else {
						modelKey=properties.getKey(text);
					}					
					String value=DocxUtils.getParagraphText(row.getChild("w:tc", 1));
					element.setProperty(modelKey, value);
					// Documentation is also converted from the cell by DocxUtils.toPlainText and
					// stored under HTML_DOCUMENTATION, but only when the conversion returns
					// non-null.
					if("DOCUMENTATION".equals(modelKey)) {
						String txt=DocxUtils.toPlainText(row.getChild("w:tc", 1), context);
						if(null!=txt) {
							element.setProperty("HTML_DOCUMENTATION", txt);
						}
					}					
				}
			}
		}
	}
	
	/**
	 * Same as writeDetailTable, except that every value, Documentation included, is written as
	 * plain text.
	 */
	protected void writeSimpleDetails(String[] fieldNames, String[] fieldValues, XmlElement body, DocxPackage docx) {
		if(null!=fieldNames) {
			Tab table=new Tab(body, 2, docx);
			table.setHasHeader(false);
			int length=fieldNames.length;
			for(int i=0;i<length;i++) {
				String fieldName=fieldNames[i];
				String fieldValue=fieldValues[i];
				int row=table.addEmptyRow();
				table.getCell(row,0).setBold(true);
				table.setCellText(row,0, fieldName+":");
				table.setCellText(row, 1, fieldValue);
			}
			table.setFirstColumnWidth(25);
			table.finish();
		}
	}
	
	/**
	 * Returns a list of String[2] pairs {name, value}, one for each two-cell row whose name is not
	 * null. A single trailing ":" is removed from the name, so "Stereotype:" becomes "Stereotype".
	 */
	protected List readNameValuePairs(XmlElement table, ProjectContext context) {
		List result=new ArrayList();
		Iterator iterator=table.getChildren("w:tr");
		while(iterator.hasNext()) {
			XmlElement row=(XmlElement)iterator.next();			
			if(row.countChildren("w:tc")==2) {
				String name=DocxUtils.getParagraphText(row.getChild("w:tc", 0));
				if(null!=name) {
					if(name.endsWith(":")) {
						name=name.substring(0, name.length()-1);
					}					
					String value=DocxUtils.getParagraphText(row.getChild("w:tc", 1));
					String[] pair = new String[] {name, value};
					result.add(pair);										
				}
			}
		}
		return result;
	}
		
}
