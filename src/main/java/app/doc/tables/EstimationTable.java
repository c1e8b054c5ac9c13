package app.doc.tables;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import app.welbeno.ElementText;
import app.htmlelement.Div;
import app.htmlelement.HtmlText;
import app.htmlelement.Span;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.model.ContextSpec;
import app.model.LineItem;
import app.model.MemberInfo;
import app.model.ReferenceUtils;
import app.report.export.ReportContext;
import app.diagram.export.ExportedIcon;
import report.table.ColumnSpec;
import report.table.ThreeColumnTable;

/**
 * Create a set of Estimations for the estimation section.
 */
class EstimationTable extends ThreeColumnTable
{

    /**
     * Creates the table with its header lines and one row per estimation.
     * 
     * @param estimations
     *            The current set of estimations.
     * @param context
     *            The current model context.
     * @param css
     *            The current style sheet context.
     */
    public EstimationTable(LineItem[] estimations, ContextSpec context, 
			ReportContext css)
    {
		super(
			new ColumnSpec(LanguageManager.getInstance().translate("Member"), 25),
			new ColumnSpec(LanguageManager.getInstance().translate("Days"), 15),
			new ColumnSpec(LanguageManager.getInstance().translate("Remarks")));
		
        TableRow row = new TableRow();
        row.addCell(new TableCell("TableHeaderLine", 4 + 1 + 1));				
        createRow(row);

        row = new TableRow();
        row.addCell(new TableCell("TableHeaderLine1", 4 + 1 + 1));				
        createRow(row);
        
        addRows(estimations, context, css);
    }

    /**
     * An extension that sets the vertical alignment.
     * 
     * @see report.table.ThreeColumnTable#createTextCell(java.lang.String)
     */
    @Override
    protected TableCell createTextCell(String text)
    {
        TableCell cell = super.createTextCell(text);
        cell.withStyle("vertical-align: top");
        return cell;
    }

    /**
     * Add the estimations as rows, followed by a row with the total.
     * 
     * @param estimations
     *            The current set of estimations.
     * 
     * @param context
     *            The current model context.
     * @param css
     *            The current style sheet context.
     */
    private void addRows(LineItem[] estimations,
            ContextSpec context, ReportContext css)
    {
        for (LineItem entry : estimations)
        {
            addRow(entry, context, css);
        }
        
        { // total
	        String cssClass =
	            (rowIndex % 2 == 0 ? "TableRow1"
				: "TableRow2");
	        TableRow totalRow = new TableRow(cssClass);
	        createRow(totalRow);
	        
	        { // gap
	        	totalRow.addCell(new TableCell("TableCellSpaceHolder10Px"));
	        }
	        TableCell c = new TableCell();
	        totalRow.addCell(c);
	    	c.setColSpan(5);
	    	c.withStyle("text-align: right;");
	    	
	    	float sum = 0;
	        for ( LineItem entry : estimations )
	        {
	        	sum += entry.getDays();
	        }
			c.addAttribute(
					Translator.format("Estimation: {0}", 
							ReferenceUtils.formatDays(sum, true)),
					"TableContent");
        }
    }

    /**
     * Add single estimation row to the table.
     * @param entry
     *            The current estimation entry.
     * 
     * @param context
     *            The current model context.
     * @param css
     *            The current style sheet context.
     */    
    private void addRow(LineItem entry,
            ContextSpec context, ReportContext css)
    {
        String cssClass =
                (rowIndex % 2 == 0 ? "TableRow1"
						: "TableRow2");
        TableRow row = new TableRow(cssClass);        
        createRow(row);
        
        { // gap
        	row.addCell(new TableCell("TableCellSpaceHolder10Px"));
        }
        
        { // member and avatar
           	TableCell c = new TableCell();
            row.addCell(c);
				
            MemberInfo member = context.getMemberStore().findMember(
            		entry.getMemberId());
            Icon memberAvatar = null;
            if( member == null )
            {
            	c.addFlag("&nbsp;");
            }
            else 
            {
            	memberAvatar = EstimationSection.loadAvatarIcon(member,
                		18);
                
                // redraw the icon into an image of the icon size
                {
                	Icon icon = memberAvatar;
                	if (icon != null)
                	{
                		BufferedImage image = new BufferedImage(
                				18,
                				18,
                				BufferedImage.TYPE_4BYTE_ABGR);
                		Graphics2D g = image.createGraphics();
                		try
                		{
                			icon.paintIcon(null, g, 0, 0);
                		}
                		finally
                		{
                			g.dispose();
                		}
                		memberAvatar = new ImageIcon(image);
                	}
                }
				
                // the icon URL
                ExportedIcon eicon = null;
                if (memberAvatar instanceof ImageIcon)
                {
                	ImageIcon icon = (ImageIcon) memberAvatar;
                	eicon = css.getIconExporter().exportIcon(icon, false,
                			"memberAvatar", css);
                }
                else
                {
                	eicon = css.getIconExporter()
                			.exportResourceIcon("icons/JALTATOR/toolbar/UeXceler/MemberUngrouped.png",
                					css);
                }

                // add spans for image icon and name and add to cell.
                Div divIcon = new Div();
                divIcon.setStyle("float: left; "
                        + "width: "
                        + eicon.width
                        + "px !important;"
                        + "height: "
                        + eicon.height
                        + "px !important;"
                        + "background-image:url("
                        + eicon.url
                        + ") !important; "
                        + "background-image:url(''); "
                        + "filter:progid:DXImageTransform.Microsoft.AlphaImageLoader("
                        + "src='" + eicon.url
                        + "');");

                Span span = new Span("TableContent");
                span.addChild(divIcon);
                span.addChild(new HtmlText("&nbsp;"));
                span.addChild(new HtmlText(ElementText.escapeHtml(member.getName())));
                c.addChild(span);
            }
        }

        row.addCell(new TableCell("TableCellSpaceHolder10Px"));
		
        { // days cell
           TableCell c = new TableCell();
           c.addAttribute(ReferenceUtils.formatEstimation(entry, true),"TableContent");
           row.addCell(c);
        }

        row.addCell(new TableCell("TableCellSpaceHolder10Px"));
		   	   
		{ // remarks cell
           TableCell c = new TableCell();
           c.addAttribute(ElementText.escapeHtml(entry.getRemarks()), "TableContent");
           row.addCell(c);
        }
        
        rowIndex++;
    }
}
