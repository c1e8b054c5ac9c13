/*
 * Holds the text produced by CodeGenerator; it stays null until setText is called.
 */
package v.codegen;

public class GeneratedText {
	public GeneratedText() {
	}

	private String text;
	
	public void setText(String text) {
		this.text = text;
	}
	
	public String getText() {
		return text;
	}
}
