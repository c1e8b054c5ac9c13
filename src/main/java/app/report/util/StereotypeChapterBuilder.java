/*
 * Builds a PDF chapter listing every Stereotype model under the generation root, each as a
 * PropertyTable2 section. createStereotypesChapter registers the chapter with the writer's
 * DiagramPageEvents before building content. It then calls createStereotypeSection for each
 * stereotype, which feeds each model property through handleProperty, the hook subclasses override
 * to add or suppress rows.
 */
package app.report.util;

import com.lowagie.text.Chapter;
import com.lowagie.text.Chunk;
import com.lowagie.text.Paragraph;

import java.util.Iterator;

import pdf.export.GenerationContext;
import app.diagram.state.ExportMessages;
import v.modelsearch.ModelFinder;
import diagram.pdf.DiagramPageEvents;
import diagram.pdf.PropertyTable2;
import diagram.pdf.SpacerParagraph;
import report.sections.CommentSection;
import report.sections.TaggedValueWriter;
import app.xml.XmlElement;

/**
 * Create a chapter with a section for each Stereotype in the project.
 *
 */
public class StereotypeChapterBuilder {
	
	public static final String useCaseSchedulingKey = "UseCaseScheduling";
	
	protected static final String stereotypeKey = "Stereotype";
	protected static final String stereotypesLabel = "Stereotypes"; 
	protected static final String unnamedLabel = "Unnamed";
	
	
	/**
	 * Create a Stereotypes Chapter.
	 */
	public Chapter createStereotypesChapter(
			GenerationContext context,
			int sectionDepth,
			int chapterNumber) {
		
		// The chapter number as text is the key that ties together the page event's entry, its
		// destination array (title in slot 0) and the generic tag on the title chunk, so the page
		// event can find where the chapter starts.
		String key = "" + chapterNumber;
		Object[] destination = new Object[3];
		destination[0] = getTitle();
		DiagramPageEvents pageEvent = (DiagramPageEvents) context.getWriter().getPageEvent();
		pageEvent.getEntries().add(key);
		pageEvent.getDestinations().put(key, destination);

		Paragraph title = 
			new Paragraph(
					new Chunk(ExportMessages.translate(stereotypesLabel), 
							ReportFonts.getInstance().getTitleFont()).setGenericTag(key));
		
		Chapter chapter = new Chapter(title, sectionDepth);
		chapter.setNumberDepth(0);
		chapter.add(SpacerParagraph.newSmallSpacer());
		Iterator iterator = ModelFinder.findModelsByType(context.getRoot(), "Stereotype").iterator();
		while (iterator.hasNext()) {
			XmlElement xe = (XmlElement) iterator.next();
			chapter.add(createStereotypeSection(context, xe));
			// Medium spacers go only between sections, not after the last one.
			if (iterator.hasNext()) {
				chapter.add(SpacerParagraph.newMediumSpacer());
			}
		}
		
		return chapter;
	}

	private PropertyTable2 createStereotypeSection(
			GenerationContext context,
			XmlElement xe) {
		
		String name = xe.getAttribute("name");
		String id = xe.getAttribute("id");
		// An empty name becomes the translated Unnamed label followed by the Stereotype label.
		if (name.length() > 0) {
			
		} else {
			name = ExportMessages.translate(unnamedLabel) + " " + ExportMessages.translate(stereotypeKey);
		}
		PropertyTable2 pt = new PropertyTable2(name, true, id);
        
        // Handle each model property of the stereotype
        Iterator iterator = xe.getChild("ModelProperties", 0).childIterator();
        
        // The stereotype must have a ModelProperties child. Its properties are handled in document
        // order, and the returned flag is not used here.
        while (iterator.hasNext()) {
			handleProperty(context, xe, (XmlElement) iterator.next(), pt);
		}
		pt.fitColumns(context.getSettings().getPageWidth());
		return pt;
	}

	/**
	 * Handle inherited properties.  Subclasses override for additional 
	 * properties or to prevent default handling.
	 * @return true if the property was handled by the method.
	 */
	protected boolean handleProperty(
			GenerationContext context, 
			XmlElement xe,
			XmlElement propertyElement,
			PropertyTable2 pt) {
		String propertyName = propertyElement.getAttribute("name");
		String display = ExportMessages.translate(propertyElement.getAttribute("displayName"));
		String value = propertyElement.getAttribute("value");
		// iconPath is never shown. Documentation appears only when it has plain text, and tagged
		// value definitions only when they contain a Model child. Any property that is not handled
		// adds nothing to the table.
		if (propertyName.equals("iconPath")) {
			return false;
        } else if ("documentation".equals(propertyName) && 
    			propertyElement.getAttribute("plainTextValue").length() > 0) {
            pt.addLabel(ExportMessages.translate(display));
        	pt.addPlainOrRichText(propertyElement, context);
            return true;
    			
    	} else if ("comments".equals(propertyName) && 
    			CommentSection.isComment(propertyElement)) {
    		new CommentSection().writeEntry(context, propertyElement, pt);
			return true;
    	} else if ("taggedValueDefinitions".equals(propertyName) && propertyElement.hasChild("Model")) {
			// handle Stereotype Tagged Values
			new TaggedValueWriter().appendTaggedValues(context, xe, pt);
			return true;
    	} else {
    		return false;
    	}
	}
	
	public String getTitle() {
		return ExportMessages.translate(stereotypesLabel);
	}

}
