/*
 * Immutable holder for the HTML that ScenarioSection.buildNote returns.
 */
package app.doc.tables;

public class FormattedNote {
	public final String text;

	public FormattedNote(String s) {
		this.text = s;
	}
}
