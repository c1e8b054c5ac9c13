/*
 * Contract for elements that can add themselves to a section and take a title.
 */
package app.html.table;

import com.lowagie.text.Section;

public interface SectionChild {
	public void addToSection(Section section);

	public void setTitle(String value);
}
