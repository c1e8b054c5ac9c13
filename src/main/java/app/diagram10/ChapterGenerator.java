/*
 * Renders one chapter per value, either a model element or a diagram. The factory builds the
 * chapter's elements, which then pass through the filter. Before rendering, a progress message
 * naming the value is posted. Loading attaches locked Paragraph2 elements read from ChapterElement
 * nodes.
 */
package app.diagram10;

import java.util.Iterator;

import app.model.ModelElement3;
import app.xml.XmlElement;
import document.bit.AddableCollection;
import document.bit.Chapter2;
import document.bit.ElementList;
import document.bit.Paragraph2;
import document.bit.ReportElement;
import app.diagram.Diagram2;

public class ChapterGenerator extends Chapter2 {
	public ChapterGenerator() {
		super();
		setContext(DocumentGenerator.getContext());
	}

	public ElementList createElement(String elementType, Object owner) {
		// The cast requires the factory to return an AddableCollection for this element type.
		AddableCollection elements = (AddableCollection)getFactory().createElement(elementType, owner);
		applyFilter(elements);
		return elements;
	}

	/**
	 * Builds a label from the value's type and id: a model element of type Class with id 42 gives
	 * "Class_42". A value that is neither kind falls back to its hash code, and a null value falls
	 * back to this chapter's own hash code.
	 */
	public String getLabel3() {
		if(getValue()!=null){
			Object obj = getValue();
			if(obj instanceof ModelElement3){
				ModelElement3 model = (ModelElement3)obj;
				return model.getModelType()+"_"+model.getId();
			}
			else if(obj instanceof Diagram2){
				Diagram2 diagram = (Diagram2)obj;
				// Each call for a diagram adds "<type>_<id>.html" to the shared image list, so
				// repeated calls add the name again.
				DocumentGenerator2.getImageList().add(diagram.getDiagramType()+"_"+diagram.getId()+".html");
				return diagram.getDiagramType()+"_"+diagram.getId();
			}
			else return Integer.toString(obj.hashCode());
		}
		else return Integer.toString(hashCode());
	}
	/**
	 * Values that are neither a Diagram2 nor a ModelElement3 post no message.
	 */
	public void beforeRender() {
		if(getValue()!=null){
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
	public String getText() {
		// The chapter itself contributes no text; only its attached elements produce output.
		return "";
	}
	public void afterRender() {
		// No Implementation required
	}

	public void load(XmlElement elem) {
		super.load(elem);
		Iterator it = elem.getElementsNamed("ChapterElement");
		while(it.hasNext()){
			XmlElement mrk = (XmlElement)it.next();
			Iterator eit = mrk.childIterator();
			while(eit.hasNext()){
				XmlElement child = (XmlElement)eit.next();
				try{
					ReportElement element = DocumentGenerator.getReader().readElement(child, null);	
					if (element != null) {
						if(element instanceof Paragraph2){
							DocumentGenerator.getReader().readElementInto(element, child, null);
							element.setLocked(true);
							attach(element);
							// After each paragraph is attached, its text also goes to the
							// inherited string overload of load, so one call is made per
							// paragraph.
							super.load(((Paragraph2)element).getText());
						}
					}
				}
				catch(Exception ex){
				}
			}
		}
	}
}
