/*
 * Lists a model element's variables as report items, and shows nothing when the content filter
 * excludes model properties. hasItems requires a variables property with at least one Model child,
 * and getItems walks those children. getItems dereferences the property without a null check, so
 * it needs an element for which hasItems holds.
 */
package report.sections;

import java.util.Iterator;

import pdf.export.GenerationContext;
import app.diagram.state.ExportMessages;
import v.modelsearch.ModelFinder;
import app.xml.XmlElement;

public class VariablesSection extends ModelSectionBase {
	private static final String variableLabel = "Variable";
	private static final String variablesLabel = "Variables";

	@Override
	protected boolean hasItems( GenerationContext context, XmlElement element ) {
		if ( ! context.getOptions().getContentFilter().includeModelProperties() )
			return false;
		if ( ! context.getOptions().getContentFilter().includeModelProperties() )
			return false;
		XmlElement variables = null;
		variables = ModelFinder.findModelProperty( element, "variables" );
		if ( variables != null && variables.hasChild( "Model" ) ) {
			return true;
		}
		return false;
	}

	@Override
	protected String getTitle() {
		return ExportMessages.translate( variablesLabel );
	}

	@Override
	protected Iterator getItems( XmlElement element ) {
		return ModelFinder.findModelProperty( element, "variables" ).childrenNamed( "Model" );
	}

	@Override
	protected String getItemTitle() {
		return ExportMessages.translate( variableLabel );
	}
}
