/*
 * Top-level iteration block over a Project2. With scope "diagramBase" it yields one-element
 * diagram wrappers for diagram elements whose id matches a name selected in the generator's
 * settings; with scope "modelBase" it yields the model repository. load sets the scope from
 * "reportType" and gathers AllowType/Type names into allowedTypes, which getAllowedTypes exposes
 * but createElement does not consult.
 */
package app.diagram10;

import java.util.Iterator;
import java.util.Vector;

import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramList;
import document.bit.AddableCollection;
import document.bit.ElementList;
import app.project.Project2;
import app.xml.XmlElement;

public class ReportIterateBlock extends IterateBlock {
	
	private Vector allowedTypes;
	
	public static final String diagramBaseType = "diagramBase"; 
	public static final String modelBaseType = "modelBase";
	
	/**
	 * scope determines whether the extraction is done on a diagram or model
	 */
	private String scope = diagramBaseType;
	private static final String allowTypeTag = "AllowType";
	private static final String typeTag = "Type";
	private static final String nameTag = "name";
	
	public ReportIterateBlock() {
		super();
	}

	@Override
	public ElementList createElement(String id, Object o) {
		AddableCollection elementCollection = new AddableCollection();
		// Input that is not a Project2 yields an empty collection.
		if (o instanceof Project2) {
			Project2 project = (Project2) o;
			if (diagramBaseType.equals(getScope())) {
				collectByAllowedTypes(elementCollection, project.getDiagramManager().iterateDiagrams());
			}
			else if (modelBaseType.equals(getScope())) {
				elementCollection.addItem(project.getModelRepository());
			}
		}
		return elementCollection;
	}
	
	private void collectByAllowedTypes(AddableCollection elementCollection, Iterator diagrams) {
		// The diagrams are copied first because the outer loop walks them once per selected name,
		// and an iterator can only be walked once.
		Vector diagramVector = new Vector();
		while (diagrams.hasNext()) {
			diagramVector.add(diagrams.next());
		}
		String[] types = DocumentGenerator.getAllowedTypes();	
		// Output is grouped by selected name in selection order. For example, names [b, a] list
		// every element with id b before those with id a, each in a new DiagramList of its
		// diagram's kind.
		for (String type : types) {
			for (Diagram3 diagram : (Vector<Diagram3>)diagramVector) {
				Iterator<Diagram2> elements = diagram.elementIterator();
				while (elements.hasNext()) {
					Diagram2 uiModel = elements.next();
					if (uiModel.getId().equals(type)) {
						Diagram3 subsetDiagram = (Diagram3) new DiagramList(diagram.getKind());
						subsetDiagram.addElement(uiModel);
						elementCollection.addItem(subsetDiagram);
					}
				}
			}
		}
	}
	
	private void collectDiagramElements(AddableCollection elementCollection, Diagram3 d) {
		Diagram2[] elements = d.getElements();
		for (int i = 0;i<elements.length;i++) {
			elementCollection.addItem(elements[i]);
		}		
	}

	/**
	 * Sets the scope.
	 * @param scope The scope to set
	 */
	public void setScope(String scope) {
		this.scope = scope;
	}

	/**
	 * Gets the scope.
	 * @return Returns a String
	 */
	public String getScope() {
		return scope;
	}
	
	@Override
	public void load(XmlElement element) {
		super.load(element);
		String reportType = element.getAttribute("reportType");
		// A missing reportType keeps the diagramBase default.
		if (reportType!=null) {
			setScope(reportType);
		}			
		if (element.hasChild(allowTypeTag)){
			XmlElement allowedTypeElement = element.getChild(allowTypeTag,0);
			if (allowedTypeElement!=null){
				Iterator i = allowedTypeElement.getChildren(typeTag);
				// A repeated load appends to the existing names rather than replacing them.
				if (allowedTypes==null) {
					allowedTypes = new Vector();
				}
				collectTypeNames(i, allowedTypes);
			}
		}	
	}	
		
	private void collectTypeNames(Iterator typeIterator, Vector names){
		while (typeIterator.hasNext()){
			XmlElement x = (XmlElement) typeIterator.next();
			String name = x.getAttribute(nameTag,"");
			if (name != null && name.length()>0){
				names.add(name);
			}
		}
	}
	
	public Iterator getAllowedTypes(){
		Iterator result = null;
		try{
			result = allowedTypes.iterator();
		}catch(Exception e){
			// Returns null when no AllowType child has been loaded, since allowedTypes is then
			// still null.
			return null;
		}
		return result;
	}
}
