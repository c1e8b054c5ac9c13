/*
 * Singleton factory that builds the property-panel category objects for diagrams, diagram elements
 * and model elements. The constructor has ModelClassMapping fill two class maps. One is keyed by
 * the element's class: findCachedCategory uses it to build a category reflectively, and
 * createCategories2 and createCategory try it first before falling back to their own instanceof
 * choices, then attach the element. The other is keyed by model type string and is used by
 * createPresenter. The remaining create methods simply construct their group or composite objects.
 */
package app.diagram2;

import app2.ModelClassMapping;
import app.model.ModelElement3;
import app.model.namelist.PropertySet;
import app.model.namelist.RelationPropertySet;
import app.propertyeditor.PropertyPanel;
import resources.ClassMap;
import app.util.Logger;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.view.PackageDiagram;

public class CategoryFactory
{	
	/**
	 * Created eagerly, so the class maps are filled once, when the class is first loaded.
	 */
	private static final CategoryFactory INSTANCE = new CategoryFactory();
	
	private ClassMap categoryFactories;
	private ClassMap presenterClasses;
	
	private CategoryFactory()
	{
        categoryFactories = new ClassMap();
        presenterClasses = new ClassMap();
        ModelClassMapping.initCategoryFactory(categoryFactories, presenterClasses);
	}
	
	public static CategoryFactory getInstance()
	{
		return INSTANCE;
	}
	
	public MultiDiagramPropertySource createGroup(Diagram2[] diagrams,
			PropertyPanel aPanel) {
		return new MultiDiagramPropertySource(diagrams, aPanel);
	}
	
	public ElementProperties createCategories2(DiagramElement element,
			PropertyPanel aPanel) {
		// A mapped class wins over the instanceof fallbacks below. Despite the helper's name, it
		// returns a new instance on every call.
		ElementProperties lRet = (ElementProperties)findCachedCategory(element, aPanel);
		if(lRet == null)
		{
		    if (element instanceof DiagramNode)
            {
                lRet = new StyledElementProperties(aPanel);
            }
            else if (element instanceof Connector)
            {
                lRet = new ConnectorProperties(aPanel);
            }
			else
			{
				// The error is logged, and lRet stays null and is returned as is.
				Logger.error("Error: CategoriesFactory->createCategories(DiagramElement diagramElement) "+element.getClass().getName());
			}
		}
		// attach runs for both mapped and fallback instances, so every returned category is
		// already bound to the element.
		if(lRet != null)
		{
			lRet.attach(element);
		}
		return lRet;
	}
	
	public MultiElementProperties createGroupForElements(DiagramElement[] elements,
			PropertyPanel aPanel) {
		return new MultiElementProperties(elements, aPanel);
	}
	
	public DiagramPropertySource createCategory(Diagram2 diagramElement,
			PropertyPanel aPanel) {
		DiagramPropertySource lRet = (DiagramPropertySource)findCachedCategory(diagramElement, aPanel);
		if(lRet == null)
		{
			if (diagramElement instanceof PackageDiagram)
			{
				lRet = new PackageProperties(aPanel);
			}
			else
			{
				lRet = new DiagramPropertySource(aPanel);
			}
		}
		// No null check is needed here because the else branch always assigns, so the diagram is
		// attached on every call.
		lRet.attachDiagram(diagramElement);
		return lRet;
	}
	
	public ElementPropertyNode createElementCategory(ModelElement3 element,
			DiagramElement diagramElement, 
			PropertyPanel aPanel) {
		return new ElementPropertyNode(element, diagramElement, aPanel);
	}

	public CompositeProperties createElementsCategory(ModelElement3[] elements,
			DiagramElement diagramElement,
			PropertyPanel aPanel) {
		return new CompositeProperties(elements, diagramElement, aPanel);
	}
	
	public PropertySet createPresenter(ModelElement3 element)
	{
		PropertySet lRet = null;
		try
		{
			// The key is the element's model type string, and any type with no mapping falls
			// through to RelationPropertySet below.
			String lKey = element.getModelType();
			Class lClass = presenterClasses.get(lKey);
			if(lClass != null)
			{
				// The mapped class needs a public no-argument constructor. Any failure, including
				// a failed cast or a failing setElement, is logged and turns into a null result.
				lRet = (PropertySet)lClass.newInstance();
			}
			else
			{
				lRet = new RelationPropertySet();
			}
			lRet.setElement(element);
		}
		catch(Exception ex)
		{
			Logger.error(ex);
			lRet = null;
		}
		return lRet;
	}
	
	private Object findCachedCategory(Object element, PropertyPanel aPanel)
	{
		Object lRet = null;
		// The lookup key is the element's runtime class, not the declared parameter type.
		Class lKey = element.getClass();
		Class lClass = categoryFactories.get(lKey);
		if(lClass != null)
		{
			try
			{
				// The mapped class must have a public constructor taking a single PropertyPanel.
				// Otherwise the exception is logged and null is returned, so the caller falls back
				// to its own choice.
				lRet = lClass.getConstructor(new Class[]{PropertyPanel.class}).newInstance(new Object[]{aPanel});
			}
			catch(Exception ex)
			{
				Logger.error(ex);
				lRet = null;
			}
		}
		return lRet;
	}
}
