/*
 * Base for the per-type layouts: a subclass only lists its report parts in addDiagramItems.
 * buildSection wraps the target PDF section in a CommunicationDiagramSection, renders every listed
 * part into it and may close it with a large spacer.
 */
package app.doc.items;

import com.lowagie.text.Section;

import report.sections.BaseSectionBuilder;
import app.report.section2.CommunicationDiagramSection;
import app.report.section2.ContentItemList;
import pdf.export.GenerationContext;
import diagram.pdf.SpacerParagraph;
import app.xml.XmlElement;

public abstract class DiagramElementSection {

    public boolean buildSection(GenerationContext context, Section section, XmlElement doc, XmlElement diagram, boolean newPage) {

        // Build the section
        CommunicationDiagramSection commSection = new CommunicationDiagramSection(context, section, doc, diagram);
        boolean sectionBuilt = buildElements(context, diagram, commSection);

        // The spacer is added only when newPage is set and rendering actually created the section.
        if (newPage && commSection.isSectionCreated()) {
            commSection.getSection().add(SpacerParagraph.newLargeSpacer());
        }
        return sectionBuilt;
    }

    /**
     * Final, so subclasses vary only the list, never this rendering walk.
     */
    protected final boolean buildElements( GenerationContext context, XmlElement diagram, CommunicationDiagramSection commSection) {

        ContentItemList list = new ContentItemList();
        addDiagramItems(list);

        BaseSectionBuilder[] items = list.getItems();
        int len = items.length - 1;
        // Walks the array from its last index down to 0; an empty list gives len -1 and renders
        // nothing.
        for (int g = len; g >= 0; g--) {
            items[g].render(context, diagram, commSection);
        }

        // Always true, whatever the parts rendered.
        return true;
    }

    protected abstract void addDiagramItems(ContentItemList items);
}
