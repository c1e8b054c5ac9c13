/*
 * A document section that posts a progress message before it renders, naming its value if that
 * value is a diagram or a model element.
 */
package app.diagram10;

import app.model.ModelElement3;
import document.bit.Section2;
import app.diagram.Diagram2;

public class DocumentGenerationLogger extends Section2 {

	public DocumentGenerationLogger() {
		super();
		setContext(DocumentGenerator.getContext());
	}

	/**
	 * For a diagram the message reads "Generating <type> : <name>"; for a model element it reads
	 * "Generating document for <type> : <name>". Any other value posts nothing.
	 */
	public void beforeRender() {
		if (getValue() != null) {
			if(getValue()instanceof Diagram2){
				String diagramType = ((Diagram2) getValue()).getDiagramType();
				String diagramName = ((Diagram2) getValue()).getName();
				String message = "Generating "+diagramType+" : "+diagramName;
				DocumentGenerator.getProgressMonitor().postMessage(message);
			}
			else if(getValue()instanceof ModelElement3){
				String identifier = ((ModelElement3)getValue()).getModelType();
				String name = ((ModelElement3)getValue()).getName();
				String message = "Generating document for "+identifier+" : "+name;
				DocumentGenerator.getProgressMonitor().postMessage(message);
			}
		}
	}

	public void afterRender() {
		// No Implementation required
	}
}
