/*
 * Builds the diagram navigator menu page from the diagram models of the given projects. Optional
 * scenario rows (UeXceler, Storyboard) come first, gated by the context and by platform flags.
 * Then one row is added per selected diagram type that has at least one selected diagram. Each row
 * is a table row of spacer cells, an icon and a link to a per-category menu page named from a
 * stem, the name suffix and "_menu.html".
 */
package report.menu;

import java.util.Iterator;

import app.diagram.export.DiagramFolderIconExporter;
import app.htmlelement.Div;
import app.htmlelement.HtmlLink;
import app.htmlelement.HtmlTable;
import app.htmlelement.HtmlText;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.report.export.ReportContext;
import app.welbeno.ElementText;
import app.i18n.LanguageManager;
import app.project.Project2;
import app.model.ContentTypes;
import app.model.ModelElement3;
import app.repository.ModelRepositories;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramModel2;
import app.config2.PlatformFlags;

class DiagramNavigatorMenu extends NavigationPageGenerator {

	private ReportContext context;
	final NavigatorBuilder outer;

	public DiagramNavigatorMenu(NavigatorBuilder builder, ReportContext context) {
		super(builder);
		this.outer = builder;
		this.context = context;
	}

	@Override
	protected String getFilePrefix() {
		return NavigatorBuilder.DIAGRAM_NAVIGATOR;
	}

	@Override
	protected String getHeaderText() {
		return this.context.labels.diagramNavigatorHeader;
	}

	@Override
	protected String getCategoryName() {
		return this.context.labels.diagramNavigatorCategory;	
	}

	@Override protected String getCategoryPage() {return "all_diagrams_menu";}
	@Override protected int getNavigatorType(){ return 1;}

	@Override protected void addContentRows(HtmlTable table, Project2[] containers, Project2 project, boolean p_include_private_returns, 
			String nameSuffix, ReportContext context, int currentLine) {

		DiagramModel2[] elements = ReportHelper.toElements(containers, project, p_include_private_returns);	

		// Both scenario rows depend on this check, and each is further gated by its own platform
		// flag.
		if(context.showsScenarioMenus()) {
			if (PlatformFlags.enabledDW) {
	
			// The search stops at the first diagram model whose project container has use case
			// statement or user story children, or whose repository holds any user story; any
			// number of matches yields one UeXceler row.
			boolean usecaseElementFound = false;
			for(DiagramModel2 dm : elements) {
				// Unlike the lookup in the mockup check below, this result is used without a null
				// check, so containerOf is relied on to return a node here.
				ModelElement3 cn = ModelRepositories.containerOf(dm.getProject(), true);
				if (cn.childrenCount("UseCaseStatement") > 0 ||
						cn.childrenCount("UserStory") > 0 || 
						cn.getModelRepository().countElements("UserStory") > 0) {
					usecaseElementFound = true;
					break;
				}
			}
			
			if(usecaseElementFound) {
				{
					String cssStyle =  
						(currentLine % 2 == 1)? 
								"TableRow1": 
								"TableRow2";

					TableRow row = new TableRow(cssStyle);
					row.addCell(new TableCell("TableCellSpaceHolder10Px"));
					TableCell iconColumn = new TableCell("TableCellSpaceHolder18Px");
	
					Div iconDiv = new Div();
					// exportIcon returns a name without extension, so ".png" is appended and the
					// path is built one directory up through env_icon_dir_relative_path.
					String iconFile = context.getIconExporter().exportIcon("icons/JALTATOR/toolbar/UeXceler/UeXceler18.png"); 
					iconDiv.add(
							context.createImage("../" +
									context.lookupVariable("env_icon_dir_relative_path") +
									"/" +iconFile+".png", false));
	
					iconColumn.add(iconDiv);
					row.addCell(iconColumn);
	
					row.addCell(new TableCell("TableCellSpaceHolder5Px"));
	
					TableCell contentColumn = new TableCell();
					// With suffix "_p" the target is "UeXceler_p_menu.html".
					HtmlLink link = HtmlLink.forMenuPane("UeXceler" + nameSuffix + "_menu.html", 
							"CategoryItemLink", 
							context);
					link.add(new HtmlText(LanguageManager.getInstance().translate("UeXceler")));
					contentColumn.add(link);
					row.addCell(contentColumn);
	
					currentLine++;
					table.addRow(row);
				}
			}
			}

			
				if (PlatformFlags.enabledFI) {
			// A null root counts as no mockup; a root with any WFScenario child adds the single
			// Storyboard row.
			boolean foundMockup = false;
			for(DiagramModel2 dm : elements) {
				ModelElement3 ctn = ContentTypes.findRoot(dm.getProject(), false);
				if( ctn != null && ctn.childrenCount("WFScenario") > 0 ) {
					foundMockup = true;
					break;
				}
			}
			
			if(foundMockup) {
				{
					String cssStyle =  
						(currentLine % 2 == 1)? 
								"TableRow1": 
								"TableRow2";

					TableRow row = new TableRow(cssStyle);
					row.addCell(new TableCell("TableCellSpaceHolder10Px"));
					TableCell iconColumn = new TableCell("TableCellSpaceHolder18Px");
	
					Div iconDiv = new Div();
					String iconFile = context.getIconExporter().exportIcon("icons/JALTATOR/diagram/wireframediagram/WireframeScenario.png");
					iconDiv.add(
							context.createImage("../" +
									context.lookupVariable("env_icon_dir_relative_path") +
									"/" +iconFile+".png", false));
	
					iconColumn.add(iconDiv);
					row.addCell(iconColumn);
	
					row.addCell(new TableCell("TableCellSpaceHolder5Px"));
	
					TableCell contentColumn = new TableCell();
					// Same naming as the UeXceler link, with "Storyboards" as the stem.
					HtmlLink link = HtmlLink.forMenuPane("Storyboards" + nameSuffix + "_menu.html", 
							"CategoryItemLink", 
							context);
					link.add(new HtmlText(LanguageManager.getInstance().translate("Storyboard")));
					contentColumn.add(link);
					row.addCell(contentColumn);
	
					currentLine++;
					table.addRow(row);
				}
			}
				}
		}
		
		// Type rows follow the iterator's order and need the type to be selected plus at least one
		// selected diagram of that type in some diagram model.
		for(Iterator<Diagram3> i = context.getProject().getDiagramModel().diagramIterator(); i.hasNext(); )
		{
			String type = i.next().getType();
			
			if(false == context.isDiagramTypeSelected(type))
					continue;
			
			boolean has_Elements_for_type = false;
			
			for(DiagramModel2 dm : elements)
			{
				Diagram3 collection_for_type = 
					dm.getDiagrams(type);
				// The inner break ends this model's scan and the check below ends the scan over
				// models, so the search stops at the first selected diagram.
				if(collection_for_type.size() > 0)
					for(Diagram2 d : collection_for_type.toArray())
					{
						if(context.isDiagramSelected(d) )
						{
							has_Elements_for_type = true;
							break;
						}
					}
				if(has_Elements_for_type)
					break;
			}
			
			if(has_Elements_for_type)
			{
				// Styles continue from the scenario rows: starting at 1 with one UeXceler row, the
				// first type row gets TableRow2.
				String cssStyle =  
					(currentLine % 2 == 1)? 
							"TableRow1": 
							"TableRow2";

				TableRow row = new TableRow(cssStyle);
				row.addCell(new TableCell("TableCellSpaceHolder10Px"));
				TableCell iconColumn = new TableCell("TableCellSpaceHolder18Px");
				
				Div iconDiv = new Div();            
				// The folder icon name comes from DiagramFolderIconExporter as is, with no ".png"
				// appended, unlike the scenario icons.
				iconDiv.add(
						context.createImage("../" +
								context.getVariable("env_icon_dir_relative_path") +
								"/" +
								DiagramFolderIconExporter.folderIconName(type), false));
				
				iconColumn.add(iconDiv);
				row.addCell(iconColumn);	        	
				
				row.addCell(new TableCell("TableCellSpaceHolder5Px"));
				
				TableCell contentColumn = new TableCell();
				HtmlLink link = HtmlLink.forMenuPane(type + nameSuffix + "_menu.html", 
						"CategoryItemLink", 
						context);
				// The link text is the localized type key, while the target file uses the raw type
				// name.
				link.add(new HtmlText(ElementText.localizeKey(type)));
				contentColumn.add(link);
				row.addCell(contentColumn);
				currentLine++;
				table.addRow(row);
			}
		}
	}

}
