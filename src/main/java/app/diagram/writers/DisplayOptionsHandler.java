package app.diagram.writers;

import app.modeling.ui.Concept;
import app.diagram.ElementContext;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;

/**
 * Writer for diagram display options.
 */
public class DisplayOptionsHandler extends DiagramWriter {

    @Override
	protected void writeProperties(Concept diagram,
								   XmlElement tagAttributes,
								   String namespace,
								   DiagramContext context) {
		// The cast assumes every diagram handed to this writer is also an ElementContext; any
		// other diagram type fails here with a ClassCastException.
		ElementContext elementContext = (ElementContext) diagram;
		// Each option falls back to its current value, so a missing attribute leaves the option
		// unchanged instead of resetting it.
		elementContext.setUseCaseDisplayOption(readInt(tagAttributes,
									 "useCaseDisplayOption",
									 namespace,
									 elementContext.getUseCaseDisplayOption()));
		elementContext.setActorDisplayOption(readInt(tagAttributes,
									 "actorDisplayOption",
									 namespace,
									 elementContext.getActorDisplayOption()));
		writePackageOptions(elementContext, tagAttributes, namespace);
    }

}
