package document.bit;

import app.xml.XmlElement;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is used to 'inject' text into a document based on the value 
 * rendering capabilities of the class.
 */
public abstract class FormattedField extends TextBlock{

	private String fieldName;
	private Vector parts = new Vector();
	private Hashtable formats;
	
	/**
	 * Set from the showWhenDefault attribute.
	 */
	protected boolean showWhenDefault = false;
	
	protected boolean hideWhenEmpty = false;
	
	private String defaultValue;
	
	public void setFieldName(String value){
		fieldName = value;
	}
	
	public String getFieldName(){
		return(fieldName);
	}
	
	@Override
	public String getText() {
		return(applyNewLineFilter(formatValue(getFieldName(),getValue())));
	}

	
	/**
	 * This method is executed when this field is asked to write itself into
	 * the document provided.
	 * 
	 * @see document.bit.ReportElement#initialize(app.html.table.ReportElement)
	 */
	@Override
	public void initialize(app.html.table.ReportElement rve){
		// The field's own text is appended after the inherited block text.
		String content = super.getText() + getText();
		
		// A null formatted text means nothing is rendered for this field.
		if (getText() == null) return;
		
		content = applyFilters(content);
		
		app.html.table.TextElement text = new app.html.table.TextElement(content);
		
		app.html.table.TextFont font = StyleRegistry.getInstance().getStyle(getFontName()).createFont();
		
		font.setLanguage(ReportDocument.getEncoding());
		
		text.setFont(font);
		
		writeTo(text);
		
		// The text is added according to the target type; unknown targets get it wrapped in a new
		// block.
		if (rve instanceof app.html.table.TextBlock){
			((app.html.table.TextBlock)rve).addChild((app.html.table.Fragment)text);
		}
		else if (rve instanceof app.html.table.TextBlock2){
			((app.html.table.TextBlock2)rve).addItem((app.html.table.TextNode)text);
		}
		else if (rve instanceof app.html.table.NamedAnchor){
			((app.html.table.NamedAnchor)rve).addChild(text);
		}
		else{
			app.html.table.TextBlock new_block = new app.html.table.TextBlock();
			
			new_block.addChild((app.html.table.Fragment)text);
			
			rve.addChild(new_block);
		}
	}
	
	
	@Override
	public void attach(ReportElement re){
		
		if (re instanceof Link2){
			setHandler((Link2)re);
		}
		else if (re instanceof Link3){
			setWriter((Link3)re);
		}
	}
	

	/**
	 * Loads this formatted field based on the XML provided. The name of the
	 * field is taken from the name attribute.
	 * 
	 * @param element that contains the definition of this formatted field
	 */
	@Override
	public void load(XmlElement element){
		super.load(element);
		
		String name = element.getAttribute("name");
		if (name != null){
			setFieldName(name);
		}
		
		// read 'show when default' attribute
		setShowWhenDefault(element.getAttribute("showWhenDefault", false));
		setHideWhenEmpty(element.getAttribute("hideWhenEmpty", false));
		
		// read 'default value' attribute
		String defaultValue = element.getAttribute("defaultValue");
		if(defaultValue != null) {
			setDefaultValue(defaultValue);
		}
	}
		
	/**
	 * Formats a value for display. This method must be provided by subclasses.
	 * 
	 * @param name of the field being formatted
	 * @param value to use in formatting
	 * @return the formatted value
	 */
	protected abstract String formatValue(String name, Object value);

	/**
	 * The text a formatted value is shown as: the newline filter that getText applies, under the
	 * names the fields that override getText call it by.
	 */
	protected String applyFormat(String text) {
		return applyNewLineFilter(text);
	}

	protected String wrap(String text) {
		return applyNewLineFilter(text);
	}

	protected String formatOutput(String text) {
		return applyNewLineFilter(text);
	}

	protected String normalize(String text) {
		return applyNewLineFilter(text);
	}
	
	
	/**
	 * Sets the flag read from the showWhenDefault attribute.
	 * @param flag
	 */
	public void setShowWhenDefault(boolean flag) {
		showWhenDefault = flag;
	}
	
	
	/**
	 * Returns whether this field is read-only; always false here.
	 */
	public boolean isReadOnly() {
		return false;
	}
	
	public void setHideWhenEmpty(boolean flag) {
		this.hideWhenEmpty = flag;
	}
	
	/**
	 * Returns whether this field is hidden when empty.
	 */
	public boolean isHideWhenEmpty() {
		return hideWhenEmpty;
	}
	
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
	
	public String getDefaultValue() {
		return this.defaultValue;
	}

}
