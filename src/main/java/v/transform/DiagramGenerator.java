package v.transform;

import java.awt.Component;

import app.diagram.element2.Classifier;
import app.modeling.ui.ActionFactory;
import app.document.CodeSettings;
import app.project.DocumentOpenHandler;
import app.core.ItemModel;
import app.core.LifelineRenderer;
import app.project.Project2;
import app.diagram.Diagram2;
import app.diagram.Connector;
import app.model4.ModelManager;
import app.xml.XmlElement;

/**
 * Generates new diagrams from elements of existing diagrams.
 */
public class DiagramGenerator
	extends ActionFactory
	implements ItemModel {
    
	private Project2 diagram = null;
	private Component component = null;
	
	/**
	 * References the layout manager used by this generator.
	 */
	private ModelManager layout = new ModelManager();
	
	/**
	 * The default constructor leaves diagram null and does not pass a context to the layout until
	 * setDiagram is called.
	 */
	public DiagramGenerator()
	{
		super();
	}
	
	/**
	 * Creates a new instance of this class and sets the reference to the given diagram.
	 */
	public DiagramGenerator(Project2 diagram) {
		// Goes through setDiagram so the layout also receives the diagram as its context.
		this.setDiagram(diagram);
	}

	public Classifier generateDiagramForElement(Diagram2 element, String type) {
		return this.generateDiagram(element.getId(), type);
	}

	public Classifier generateDiagramForLink(Connector link, String type) {
		return this.generateDiagram(link.getId(), type);
	}
	
	public Classifier generateDiagram(String id, String type) {
		// The true flag is passed through to findOrCreateElement. getClassifier is called on its
		// result, so a null element would throw here.
		return layout.findOrCreateElement(id, type, true).getResult();
	}
	
	public void onBlock(XmlElement element, CodeSettings reader) {
		// nothing to do
	}

	public void onSignal(XmlElement firstElement, DocumentOpenHandler parser) {
		// nothing to do
	}
	
	public Component getComponent() {
		return component;
	}

	public void setComponent(Component component) {
		this.component = component;
		// Kept in sync with the layout; replacing the layout later through setLayout does not copy
		// the component or context to the new one.
		this.layout.setComponent(component);
	}

	public ModelManager getLayout() {
		return layout;
	}

	public void setLayout(ModelManager layout) {
		// The new manager does not get this generator's component or diagram; call setComponent
		// and setDiagram again afterwards.
		this.layout = layout;
	}

	public Project2 getDiagram() {
		return diagram;
	}

	public void setDiagram(Project2 diagram) {
		this.diagram = diagram;
		this.layout.setContext(this.diagram);
	}
	
	public void setEnabled(boolean flag) {
		// nothing to do
	}
	
	public void setOptions(LifelineRenderer newOptions) {
		// nothing to do
	}

	public void reset()
	{
		// nothing to do
	}
	
	public String getGeneratorName() {
		return "DiagramGenerator";
	}

	public boolean isAvailable() {
		// Always false, so callers that check availability will never offer this generator.
		return false;
	}

	public void clear() {
		this.layout.clear();
	}

	public LifelineRenderer getProperties() {
		// Always null. Callers must not assume this generator has properties.
		return null;
	}
}
