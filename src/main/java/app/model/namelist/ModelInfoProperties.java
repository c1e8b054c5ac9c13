/*
 * Feeds the property editor for a diagram with its model's descriptive info. populateProperties
 * adds the basic properties, then five editable string rows, then presentation options, then
 * project management properties, in that order. Each info row is bound to a ModelInfoValue, which
 * reads and writes one key of the model info through getModel2.
 */
package app.model.namelist;

import app.diagram2.DiagramPropertySource;
import app.diagram2.PropertySource;
import app.diagram.BusinessProcessDiagramUI;
import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;

public class ModelInfoProperties extends DiagramPropertySource {

	/**
	 * These are the row labels shown in the editor; addInfoProperties pairs each one with a
	 * camel-case info key such as "expressionLanguage".
	 */
	private static final String VERSION_LABEL = "Version";
	private static final String AUTHOR_LABEL = "Author";
	private static final String LANGUAGE_LABEL = "Language";
	private static final String EXPRESSION_LANGUAGE_LABEL = "Expression language";
	private static final String QUERY_LANGUAGE_LABEL = "Query language";

	/**
	 * Constructor
	 */
	public ModelInfoProperties(final PropertyPanel host) {
		super(host);
	}

	@Override
	protected void populateProperties(final PropertySource propertySource) {
		addBasicProperties(propertySource);
		addInfoProperties(propertySource);
		addPresentationOptions(propertySource);
		addProjectManagementProperties(propertySource);
	}

	private void addInfoProperties(final PropertySource propertySource) {
		// Creates a property factory
		final PropertyFactory factory = PropertyFactory.getInstance();

		factory.createProperty(propertySource, VERSION_LABEL, "", "String", new ModelInfoValue(this, "version"));
	
		factory.createProperty(propertySource, AUTHOR_LABEL, "", "String", new ModelInfoValue(this, "author"));
		
		factory.createProperty(propertySource, LANGUAGE_LABEL, "", "String", new ModelInfoValue(this, "language"));

		factory.createProperty(propertySource, EXPRESSION_LANGUAGE_LABEL, "", "String", new ModelInfoValue(this, "expressionLanguage"));

		factory.createProperty(propertySource, QUERY_LANGUAGE_LABEL, "", "String", new ModelInfoValue(this, "queryLanguage"));
	}

	/**
	 * Casts the diagram to BusinessProcessDiagramUI, so a diagram of any other type makes this
	 * throw ClassCastException.
	 */
	final BusinessProcessDiagramUI getModel2() {
		return (BusinessProcessDiagramUI) getDiagram();
	}
}
