/*
 * Builds an Attributes subsection for a model element from its tagged-value list, shown as a
 * framed two-column name/value table. fillSection first asks hasAttributes, which checks the
 * feature switch and walks the same path the table loop later walks (property, then its first
 * Model, then ChildModels, then each Model). That way no empty subsection is created.
 * appendAttribute turns each item into at most one row. getTagListName picks which model property
 * is read, so a subclass can point the same logic at another list.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import app.report.section2.CommunicationDiagramSection;
import app.report.util.ReportFonts;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import com.lowagie.text.Section;
import diagram.pdf.FramedTable;
import diagram.pdf.PropertyTable2;
import v.modelsearch.ModelFinder;

import java.util.Iterator;

/**
 * Given an element, builds a section listing its attributes
 */
public class AttributesSection extends BaseSectionBuilder {
	//~ Static fields/initializers ---------------------------------------------

	private static final String ATTRIBUTES_TITLE = "Attributes";

	@Override
	public boolean fillSection(GenerationContext ctx,
			XmlElement elem, CommunicationDiagramSection diagramSection) {
		// Outside inline mode the diagram section writes its element first, even when no
		// attributes follow.
		if (!ctx.getSettings().isInline())
			diagramSection.writeElement();
		// Do check
		if (!hasAttributes(ctx, elem)) {
			return false;
		}

		// The subsection and frame are created only after the check passed, so an element without
		// attributes gets no empty Attributes heading.
		Section subSection = BaseSectionBuilder.createSubSection(diagramSection.getSection(),
				ExportMessages.translate(ATTRIBUTES_TITLE));
		FramedTable ft = new FramedTable(ExportMessages.translate(ATTRIBUTES_TITLE),
				 ReportFonts.getInstance().getSmallHeaderFont());

		PropertyTable2 table = new PropertyTable2(ExportMessages.translate(NAME_LABEL), ExportMessages.translate(VALUE_LABEL),
				true);

		XmlElement attrList = ModelFinder.findModelProperty(elem, getTagListName());
		if (attrList != null) {
			XmlElement actualAttrList = attrList.getChild("Model", 0);
			if (actualAttrList != null) {
				XmlElement childModels = actualAttrList.getChild("ChildModels", 0);
				if (childModels != null) {
					for (Iterator it = childModels.namedChildIterator("Model"); it.hasNext();) {
						appendAttribute(ctx, (XmlElement) it.next(), table);
					}
				}
			}
		}

		// Column widths are fitted to the full layout width before the table is placed as the
		// frame cell's content.
		table.fitColumns(ctx.getLayout().getWidth());

		ft.getFrameCell().addElement(table);
		ft.addFrame();

		subSection.add(ft);
		return true;
	}

	/**
	 * Adds at most one row per attribute. An HTML value is rendered as plain or rich text.
	 * Otherwise a row appears only when the value holds a StringValue and no ModelRef, so
	 * attributes that hold a reference, or no value property at all, add nothing.
	 */
	protected void appendAttribute(GenerationContext ctx, XmlElement attribute, PropertyTable2 table) {
		String name = attribute.getAttribute("name");
		XmlElement valueValue = ModelFinder.findModelProperty(attribute, "value");
		if (valueValue != null) {
			if ("HTMLProperty".equals(valueValue.getTypeName())) {
				String value = valueValue.getAttribute("value");
				table.addLabel(name);
				table.addPlainOrRichText(valueValue, ctx);
			} else {
				XmlElement child = valueValue.getChild("ModelRef", 0);
				XmlElement stringValue = valueValue.getChild("StringValue", 0);

				if (child == null && stringValue != null) {
					table.addLabel(name);
					table.addText(stringValue.getAttribute("value"));
				}
			}
		}
	}

	/**
	 * True if element has attributes to build a section
	 */
	protected boolean hasAttributes(GenerationContext ctx,
			XmlElement elem) {
		if (!ctx.getSettings().getFeatures().isAttributesEnabled())
			return false;

		if (!ctx.getSettings().getFeatures().isAttributesEnabled()) {
			return false;
		}

		XmlElement attrList = ModelFinder.findModelProperty(elem, getTagListName());
		if (attrList != null) {
			XmlElement actualAttrList = attrList.getChild("Model", 0);
			if (actualAttrList != null) {
				XmlElement childModels = actualAttrList.getChild("ChildModels", 0);
				if (childModels != null) {
					return childModels.countChildren("Model") > 0;
				}
			}
		}

		return false;
	}

	
	protected String getTagListName() {
	    return "taggedValues";
	}
}
