/*
 * Lays out a list of model elements as one property table per element. fillSection checks
 * hasItems, puts the first item's table in a framed table titled by getTitle, and adds the rest
 * below it separated by medium spacers. buildItems instead packs all the tables into one unpadded
 * cell so they can be embedded in another table. Subclasses supply the items and titles, and may
 * add rows through appendExtraRows and appendProperty.
 */
package report.sections;

import app.report.section2.CommunicationDiagramSection;
import app.report.util.ReportFonts;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import com.lowagie.text.Section;
import diagram.pdf.DiagramCell;
import diagram.pdf.FramedTable;
import diagram.pdf.NoPaddingCell;
import diagram.pdf.PropertyTable2;
import diagram.pdf.SpacerParagraph;
import app.diagram.state.ExportMessages;

import java.util.Iterator;

/**
 * A common superclass for sections that list model elements, one property table each
 */

public abstract class ModelSectionBase extends BaseSectionBuilder {

	@Override
	public boolean fillSection(GenerationContext ctx, XmlElement elem, CommunicationDiagramSection diagramSection) {
		if (!ctx.getSettings().isInline())
			diagramSection.writeElement();
		if (!hasItems(ctx, elem)) {
			return false;
		}

		Iterator it = getItems(elem);
		if (it == null) {
			return false;
		}

		diagramSection.writeElement();
		Section subSection = BaseSectionBuilder.createSubSection(diagramSection.getSection(), getTitle());
		FramedTable ft = new FramedTable(getTitle(),
				 ReportFonts.getInstance().getSmallHeaderFont());
		// The first next() is unguarded, so a subclass's hasItems must return true only when
		// getItems yields at least one element.
		ft.getFrameCell().addElement(buildItemRow(ctx, (XmlElement)it.next(), true));
		ft.addFrame();
		subSection.add(ft);
		
		if (it.hasNext()) {
			subSection.add(SpacerParagraph.newMediumSpacer());
		}
		while (it.hasNext()) {
			// Items after the first are added outside the frame, each followed by a spacer except
			// the last.
			subSection.add(buildItemRow(ctx, (XmlElement)it.next(), true));
			if (it.hasNext()) {
				subSection.add(SpacerParagraph.newMediumSpacer());
			}
		}
		return true;
	}

	protected DiagramCell buildItems(GenerationContext ctx,
			XmlElement elem, boolean addBreaks) {
	    
	    DiagramCell cell = new NoPaddingCell();
	    
	    Iterator it = getItems(elem);
		if (it == null) {
			return cell;
		}
		
		while(it.hasNext()) {
			cell.addElement(buildItemRow(ctx, (XmlElement)it.next(), addBreaks));
			if (it.hasNext()) {
				cell.addElement(SpacerParagraph.newMediumSpacer());
			}
		}
		
        return cell;
    }
	
	/**
	 * Extra rows come before the element's properties, and every mainElem must have a
	 * ModelProperties child. With addBreaks the table spans the layout width; without it, the
	 * width is scaled by WIDE_WEIGHT for nesting.
	 */
	protected PropertyTable2 buildItemRow(GenerationContext ctx, XmlElement mainElem, boolean addBreaks) {
        PropertyTable2 propertyTable;
	    String label = getItemRowTitle(ctx, mainElem);
        propertyTable = new PropertyTable2(label, addBreaks, isHeadingRow(), isIndented(), null);        
	    appendExtraRows(ctx, mainElem, propertyTable);
		XmlElement it = mainElem.getChild("ModelProperties", 0);
		for (Iterator jt = it.childIterator(); jt.hasNext();) {
			appendProperty(ctx, mainElem, (XmlElement) jt.next(), propertyTable);
		}
		if (addBreaks) {
			propertyTable.fitColumns(ctx.getLayout().getWidth());
		} else {
			propertyTable.fitColumns(ctx.getLayout().getWidth() * PropertyTable2.WIDE_WEIGHT);
		}
	    return propertyTable;
	}
	
	protected String getItemRowTitle(GenerationContext ctx, XmlElement mainElem) {
	    // A nameless item is titled by the translated Unnamed label and the item title. For
	    // SlotsSection that is the translated "Unnamed", a space, and the translated "Slot".
	    String label = mainElem.getAttributeOrDefault("name", "");
	    if (label.length() == 0) {
	        label = ExportMessages.translate(UNNAMED_LABEL) + " " + getItemTitle();
	    }
        return label;
    }
    
    protected abstract boolean hasItems(GenerationContext ctx, XmlElement elem);
    
    protected abstract String getTitle();
    
    protected abstract Iterator getItems(XmlElement elem);
    
    protected abstract String getItemTitle();
  
    protected void appendExtraRows(GenerationContext ctx, XmlElement elem,
            PropertyTable2 propertyTable) {
    }
    protected boolean isHeadingRow() {
        return false;
    }

    protected boolean isIndented() {
        return false;
    }
}
