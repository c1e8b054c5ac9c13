/*
 * Builds the Use Case Scheduling chapter: a titled chapter holding a three-column table of rank,
 * use case name and justification. It registers the chapter with the writer's DiagramPageEvents
 * the same way the stereotype chapter does, using the chapter number as key. collectUseCases
 * gathers use case models from every diagram's shapes and orders them with RankComparator.
 */
package app.report.util;

import com.lowagie.text.Chapter;
import com.lowagie.text.Chunk;
import com.lowagie.text.Paragraph;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import pdf.export.GenerationContext;
import app.diagram.state.ExportMessages;
import diagram.pdf.DiagramPageEvents;
import diagram.pdf.DiagramTable;
import diagram.pdf.SpacerParagraph;
import app.xml.XmlElement;

/**
 * Create a use case scheduling chapter.
 *
 */
public class UseCaseScheduleChapterBuilder {

	private static final String justificationLabel = "Justification";
	private static final String useCaseNameLabel = "Use Case Name";
	private static final String rankLabel = "Rank";
	
	private static final String useCaseSchedulingTitle = "Use Case Scheduling";

	public static final String useCaseSchedulingKey = "UseCaseScheduling";
	
	/**
	 * Create a Use Case Scheduling chapter.
	 */
	public Chapter createUseCaseSchedulingChapter(GenerationContext context, int sectionDepth, int chapterNumber){
	
		// The key, the destination and the title tag must share this string so the page event
		// links the entry to the start of the chapter.
		String key = "" + chapterNumber;
		Object[] destination = new Object[3];
		destination[0] = getTitle();
		DiagramPageEvents pageEvent = (DiagramPageEvents) context.getWriter().getPageEvent();
		pageEvent.getEntries().add(key);
		pageEvent.getDestinations().put(key, destination);
		
		Paragraph title = 
			new Paragraph(
					new Chunk(ExportMessages.translate(useCaseSchedulingTitle), 
							ReportFonts.getInstance().getTitleFont()).setGenericTag(key));
		
		Chapter chapter = new Chapter(title, sectionDepth);
		chapter.setNumberDepth(0);
		chapter.add(SpacerParagraph.newSmallSpacer());
		chapter.add(createScheduleTable(context.getRoot()));
		chapter.add(SpacerParagraph.newSmallSpacer());
		return chapter;
	
	}

	private DiagramTable createScheduleTable(XmlElement root) {
		XmlElement[] useCaseElements = collectUseCases(root);
		
		String [] columnTitles = new String [] { 
						ExportMessages.translate(rankLabel), 
						ExportMessages.translate(useCaseNameLabel), 
						ExportMessages.translate(justificationLabel) };
		
		// Relative widths 1:1:3 give rank and name 20% each and justification 60%.
		float[] columnWidths = new float[] {1, 1, 3};
		DiagramTable table = new DiagramTable(columnTitles, columnWidths, true, false);	
		
		return table;
	}
	
	private XmlElement[] collectUseCases(XmlElement hmPackage) {
		Map map = new HashMap();
		XmlElement diagramsFolder = hmPackage.getChild("Diagrams", 0);
		if (diagramsFolder != null) {
			Iterator iterator = diagramsFolder.getChildren("Diagram");
			while (iterator.hasNext()) {
				XmlElement diagram = (XmlElement) iterator.next();
				XmlElement shapeFolder = diagram.getChild("Shapes", 0);
				if (shapeFolder != null) {
					Iterator iterator2 = shapeFolder.childIterator();
					while (iterator2.hasNext()) {
						XmlElement shape = (XmlElement) iterator2.next();
						// A shape counts when its modelType is UseCase; it must then have a Model
						// child, whose id keys the map.
						if (shape.getAttribute("modelType").equals("UseCase")) {
							
							// Keying by model id keeps a use case drawn on several diagrams only
							// once, with the last occurrence winning. Models without an id all
							// share the empty-string key.
							map.put(
								shape.getChild("Model", 0).getAttributeOrDefault("id", ""),
								shape.getChild("Model", 0));
						}
					}
				}
			}
		}				
		
		Collection values = map.values();
		XmlElement[] array = (XmlElement[]) values.toArray(new XmlElement[values.size()]);
		Arrays.sort(array, new RankComparator(this));
		return array;
		
	}
	
	/**
	 * Get a title for this builder.
	 * @return a String.
	 */
	public String getTitle() {
		return ExportMessages.translate(useCaseSchedulingTitle);
	}
	
}
