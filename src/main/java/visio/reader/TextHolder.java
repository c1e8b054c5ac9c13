/*
 * Mutable holder for one run's string, null until setText is called; TextContentReader fills one
 * for each non-text child node.
 */
package visio.reader;

public class TextHolder {
	private String text;

	public TextHolder(){
	}

	public void setText(String content){
		text = content;
	}

	public String getText(){
		return text;
	}

}
