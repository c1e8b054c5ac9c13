package doc.writer;

import java.util.ArrayList;
import java.util.List;

import app.project.ProjectContext;
import app.properties.UniqueProperties;
import app.usecase.UseCaseNames;
import docx.html.Tab;
import app.util.Logger;
import app.dordario.Transition;
import app.model5.ElementPropertyKeys;
import app.xml.XmlElement;
import v.export.DocxPackage;
import v.export.DocxUtils;

public class RelationDocWriter extends AbstractDocWriter {
	
	public static final String relationsLabel="Relations";
	
	/** The labels of the relations table's columns, as the import maps them to the relation's keys. */
	public static final String[] headerValues=new String[] {"", "Name", "Type",
			"From", "To"};
	
	public RelationDocWriter() {
		super();
	}
	
	public void writeRelations(Transition[] relations, XmlElement body, DocxPackage docx) {
		super.writeHeading1(relationsLabel, null, body, docx);
		Tab table=new Tab(body, 5, docx);
		table.setHeaderRow(headerValues);
		int length=relations.length;
		for(int i=0;i<length;i++) {
			Transition relation=relations[i];
			String relationName=relation.getName();
			if(null==relationName) {
				relationName="";
			}
			// The first cell holds the row number, and the row's model-ID field is appended to
			// that same cell below. The from side shows the display name of its type and the to
			// side the raw type, and both are written in parentheses for readRelations to split.
			int row=table.addRowIndex(new String[] {
				(i+1)+".", relationName, relation.getType(), 
				relation.getFrom() + " (" + UseCaseNames.getInstance().toDisplayName(relation.getFromType()) + ")", 
				relation.getTo() + " (" + relation.getToType() + ")"
			});						
			super.writeModelId(table.getCell(row, 0).getParagraph(), relation.getModelId());
		}
		table.setFirstColumnWidth(5);
		table.finish();
	}
	
	public void readRelations(XmlElement body, List result, ProjectContext context) {
		XmlElement table=DocxUtils.findTable(body);
		if(null!=table) {
			// First row is the header, the following rows hold the data
			int rows=table.countChildren("w:tr");
			// The table needs the header and at least one data row.
			if(rows>1) {
				UniqueProperties properties = context.getProperties();
				// First column is row number
				List fieldNames=new ArrayList();
				XmlElement headerRow=table.getChild("w:tr", 0);
				int cols=headerRow.countChildren("w:tc");
				for(int i=0;i<cols;i++) {
					String headerName=DocxUtils.getParagraphText(headerRow.getChild("w:tc", i));
					// Header labels are mapped to property keys; a null key leaves that column
					// unread in every row. The Name column is the relation's NAME, whose label in
					// the table is the details rows' "Name:".
					fieldNames.add(headerValues[1].equals(headerName) ? ElementPropertyKeys.NAME_KEY : properties.getKey(headerName));
				}
				List relations=new ArrayList();
				for(int r=1;r<rows;r++) {
					XmlElement row=table.getChild("w:tr", r);
					Transition relation=new Transition();
					cols=row.countChildren("w:tc");
					for(int c=0;c<cols;c++) {
						// A row with more cells than the header has throws
						// IndexOutOfBoundsException here.
						String fieldName=(String)fieldNames.get(c);
						if(null!=fieldName) {
							String fieldValue=DocxUtils.getParagraphText(row.getChild("w:tc", c));
							relation.setProperty(fieldName, fieldValue);
						}
					}
					// A failure to read the model ID is logged, and the relation is kept without
					// one.
					try {
						XmlElement tc=row.getChild("w:tc", 0);
						XmlElement paragraph=tc.getChild("w:p", 0);
						if(paragraph!=null) {
							String modelId=readModelIdFromField(paragraph);
							relation.setModelId(modelId);	
						}
					} catch(Throwable t) {
						Logger.error(t);
					}					
					relations.add(relation);
				}
				int len=relations.size();
				for(int i=0;i<len;i++) {
					Transition relation=(Transition)relations.get(i);
					String type=resolveName(relation.getType());
					if(type!=null) {
						relation.setType(type);
						try {
							String from=relation.getFrom();
							int leftIdx=from.lastIndexOf("(");
							// Splits "Name (Type)" at the last "(" and the last ")". Example: "A
							// (Actor)" gives name "A" and type "Actor". A value without
							// parentheses throws, and the relation is then logged and dropped.
							String fromValue=from.substring(leftIdx+1, from.lastIndexOf(")"));
							relation.setFromType(UseCaseNames.getInstance().toInternalName(fromValue));
							relation.setFrom(from.substring(0, leftIdx).trim());
							
							String to=relation.getTo();
							leftIdx=to.lastIndexOf("(");
							String toValue=to.substring(leftIdx+1, to.lastIndexOf(")"));
							relation.setToType(UseCaseNames.getInstance().toInternalName(toValue));
							relation.setTo(to.substring(0, leftIdx).trim());
							result.add(relation);
						} catch(Throwable t) {
							Logger.error(t);
						}
					}
				}
			}
		}
	}
	
	/** The model type of the Type column as writeRelations writes it; null for a row without one. */
	private String resolveName(String type) {
		return type == null || type.trim().length() == 0 ? null : UseCaseNames.getInstance().toInternalName(type.trim());
	}
	
}
