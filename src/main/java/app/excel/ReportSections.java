/*
 * Holds an ordered list of sheet handlers and passes each export and import step to all of them in
 * that order. The no-argument constructor includes all seven handlers; the options constructor
 * includes only those whose option flag is set. During export, elements reach every handler
 * through prepare or its aliases, and writeSections then asks each handler to write its sheet.
 * During import, createParts must run before applyUpdates and applyChanges, since the PM and rule
 * handlers act only on data their parse step stored.
 */
package app.excel;

import java.util.ArrayList;
import java.util.List;

import app.export7.ExportOptions;
import app.markup.IndexedItem;
import app.markup.MarkupConverter;
import app.markup.NodeList2;
import app.project.Project2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.diagram.Diagram2;
import sheet.api.Workbook;
import sheet.api.WorkbookWriter;

public class ReportSections {

	private final AbstractElementHandler [] sections;
	
	public ReportSections() {
		this.sections = new AbstractElementHandler[] {
				new TaggedValuesSheet(),
				new CommentsExporter(),
				new PmPropertiesSection(),
				new TestPlanSheet(),
				new TableRecordExporter(),
				new RuleFamilySection(),
				new ParentModelDiagram()
		};
	}
	
	public ReportSections(ExportOptions options) {
		List<AbstractElementHandler> list = new ArrayList<AbstractElementHandler>();
		
		if(options.isNested()) {
			list.add(new TaggedValuesSheet());
		}
		
		if(options.isNumbered()) {
			list.add(new CommentsExporter());
		}
		
		if(options.isLinked()) {
			list.add(new PmPropertiesSection());
		}
		
		if(options.isExpanded()) {
			list.add(new TestPlanSheet());
		}
		
		if(options.isVerbose()) {
			list.add(new TableRecordExporter());
		}
		
		if(options.isCompact()) {
			list.add(new RuleFamilySection());
		}
		
		// Unlike the other handlers, the parent model diagram handler is included by default; the
		// flat option removes it.
		if(!options.isFlat()) {
			list.add(new ParentModelDiagram());
		}
		
		// Copies the chosen handlers into a fixed array in the order they were added.
		this.sections = new AbstractElementHandler[list.size()];
		list.toArray(sections);
	}
	
	/**
	 * Each handler receives every element; whether it keeps the element is up to the handler.
	 */
	public void prepare(ModelElement3 element, String link) {
		for(AbstractElementHandler section : sections) {
			section.addTaggedValueLink(element, link);
		}
	}
	
	// The names the exporters call these by
	public void record(ModelElement3 element, String link) {
		prepare(element, link);
	}

	public void register(ModelElement3 element, String link) {
		prepare(element, link);
	}

	public void registerElement(ModelElement3 element, String link) {
		prepare(element, link);
	}

	public final void format(WorkbookWriter writer, ExportOptions options, Diagram2 [] diagrams, Project2 project) {
		writeSections(writer, options, diagrams, project);
	}

	public final void writeSections(WorkbookWriter writer, ExportOptions options, Diagram2 [] diagrams, Project2 project) {
		for(AbstractElementHandler section : sections) {
			section.process(writer, options, diagrams, project);
		}
	}
	
	public final IndexedItem[] createParts(Workbook workbook, NodeList2 nodeList, SystemDataSheet sysSheet, ModelRepository2 repository) {
		// Result slots follow handler order, so parts[i] comes from the i-th handler.
		IndexedItem [] parts = new IndexedItem [sections.length];
		int i = 0;
		for(AbstractElementHandler section : sections) {
			parts[i++] = section.parse(workbook, nodeList, sysSheet, repository);
		}
		return parts;
	}
	
	public void applyUpdates(NodeList2 list, ModelRepository2 repository, SystemDataSheet sysSheet) {
		for(AbstractElementHandler section : sections) {
			section.build(list, repository, sysSheet);
		}
	}
	
	public void applyChanges(NodeList2 list, ModelRepository2 repository, SystemDataSheet sysSheet, MarkupConverter context) {
		for(AbstractElementHandler section : sections) {
			section.buildInContext(list, repository, sysSheet, context);
		}
	}
	
}
