/*
 * Holds one BPMN element's model type, its subtype and an optional suffix. ModelTypeCollector
 * creates it, and IconWriter reads it to choose an icon and build the output file name. All three
 * fields are set only in the constructor.
 */
package app.diagram.state;

/*
 * package private
 */
class ElementType {
	public final static String THROWING_SUFFIX = "_throwing";
	public final static String CATCHING_SUFFIX = "_catching";

	private String modelType;
	private String triggerModelType;
	
	// may have values such as "_throwing"
	private String suffix;
	
	public ElementType(String modelType, String triggerModelType, String suffix) {
		this.triggerModelType = triggerModelType;
		this.suffix = suffix;
		this.modelType = modelType;
	}
	
	public String getModelType() {
		return this.modelType;
	}
	
	public String getTriggerModelType() {
		return this.triggerModelType;
	}
	
	public String getSuffix() {
		return this.suffix;
	}
}
