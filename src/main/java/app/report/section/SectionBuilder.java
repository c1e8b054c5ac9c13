/*
 * Single-method contract for adding content to a PDF report section, given a generation context
 * and an XML element.
 */
package app.report.section;

import com.lowagie.text.Section;

import pdf.export.GenerationContext;
import app.xml.XmlElement;

public interface SectionBuilder {

	void buildSection(GenerationContext context, Section reportSection, XmlElement svgElements);
}
