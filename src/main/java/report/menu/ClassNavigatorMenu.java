/*
 * Builds the class navigator menu page by supplying the file prefix, header and category labels to
 * NavigationPageGenerator and filling its table with rows. Each row stands for one selected
 * Package element found in the repositories of the given projects. Each row shows the element's
 * icon and path name and links to a menu page named from the element id, the name suffix and
 * "_c_menu.html".
 */
package report.menu;

import java.util.Arrays;

import app.diagram.export.DiagramIconExporter;
import app.htmlelement.Div;
import app.htmlelement.HtmlLink;
import app.htmlelement.HtmlTable;
import app.htmlelement.HtmlText;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.report.export.ReportContext;
import app.welbeno.DisplayNameComparator;
import app.welbeno.ElementText;
import app.project.Project2;
import app.model.ModelElement3;
import app.model.ModelRepository2;

class ClassNavigatorMenu extends NavigationPageGenerator {

	/**
	 * Context given at construction; the label getters read it, while addContentRows uses its own
	 * context parameter.
	 */
	private ReportContext context;
	final NavigatorBuilder outer;

	public ClassNavigatorMenu(NavigatorBuilder builder, ReportContext context) {
		super(builder);
		this.outer = builder;
		this.context = context;
	}

	@Override
	protected String getFilePrefix() {
		return NavigatorBuilder.CLASS_NAVIGATOR;
	}

	@Override
	protected String getHeaderText() {
		return this.context.labels.classNavigatorHeader;
	}

	@Override
	protected String getCategoryName() {
		return this.context.labels.classNavigatorCategory;	
	}

	@Override protected String getCategoryPage() {return "all_class_models_menu";}
	@Override protected int getNavigatorType(){ return 3;}

	@Override protected void addContentRows(HtmlTable table, Project2[] containers, Project2 project, boolean p_include_private_returns, 
			String nameSuffix, ReportContext context, int currentLine) {

		ModelRepository2[] repositories = ReportHelper.toRepositories(containers, project, p_include_private_returns);

		for(ModelRepository2 r : repositories)
		{
			// findElements may return null for a repository, which then adds no rows.
			ModelElement3 
			elements[] = ReportHelper.findElements(r, new String[] {"Package"});
			if(null != elements)
			{
				// Rows appear in display-name order within each repository, while repositories
				// keep the order toRepositories returns.
				if(elements.length > 1)
					Arrays.sort(elements, new DisplayNameComparator());
				for(ModelElement3 e : elements)
				{					
					if(false == context.isElementSelected(e))
						continue;
					
					String 
					id = e.getId();
					// Element IDs may start with "."; such IDs get a "_" prefix in the file name.
                    id = (id.startsWith(".")?"_":"") + id;
                    
					// An odd currentLine gives TableRow1 and an even one gives TableRow2, so
					// starting at 4 the rows alternate TableRow2, TableRow1, TableRow2;
					// currentLine is a parameter copy, so the caller's value is unchanged.
					String cssStyle =  
						(currentLine % 2 == 1)? 
								"TableRow1": 
								"TableRow2";

					TableRow row = new TableRow(cssStyle);	        	
					row.addCell(new TableCell("TableCellSpaceHolder10Px"));
					TableCell iconColumn = new TableCell("TableCellSpaceHolder18Px");

					Div iconDiv = new Div();            
					iconDiv.add(
							context.createIcon(
									DiagramIconExporter.iconPath(e, context)));

					iconColumn.add(iconDiv);
					row.addCell(iconColumn);

					row.addCell(new TableCell("TableCellSpaceHolder5Px"));

					TableCell contentColumn = new TableCell("TableContent");
					// Example: id ".a1" with suffix "_p" becomes "_.a1" and links to
					// "_.a1_p_c_menu.html".
					HtmlLink link = HtmlLink.forMenuPane(id + nameSuffix + "_c_menu.html", 
							"CategoryItemLink", 
							context);

					link.add(new HtmlText(ElementText.getPathName(e)));
					contentColumn.add(link);

					// The type label goes into the same content cell after the link and depends on
					// the repository's own project and the project being reported.
					ReportHelper.appendTypeLabel(r.getProject(), project, //
							contentColumn, false);
					
					
					row.addCell(contentColumn);
					currentLine++;
					table.addRow(row);
				}
			}
		}
	}

}
