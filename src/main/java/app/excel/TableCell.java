/*
 * Holds a header cell's text and the number of columns it spans, which defaults to 1;
 * RuleRowWriter merges spans above 1.
 */
package app.excel;

class TableCell {

	private String text;
	private int span = 1;
	
	final RuleFamilySection owner;
	
	public TableCell(RuleFamilySection owner_, String text_) {
		this.owner = owner_;
		this.text = text_;
	}
	
	public TableCell(RuleFamilySection owner_, String text_, int span_) {
		this.owner = owner_;
		this.text = text_;
		this.span = span_;
	}
	
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public int getSpan() {
		return span;
	}
	public void setSpan(int span) {
		this.span = span;
	}
	
}
