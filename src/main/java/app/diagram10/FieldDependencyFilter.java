/*
 * Decides whether a paragraph is left out for the model element or diagram it renders. For a model
 * element, each field name read from the Field tags under DependOnField is looked up as a
 * property. A helper chosen by the property's class then asks whether its value is default, empty
 * or unset. The paragraph is suppressed only when at least one field is listed and every test
 * holds. For a diagram only the documentation field counts, and values of other kinds never
 * suppress the paragraph.
 */
package app.diagram10;

import java.util.Iterator;
import java.util.Vector;

import app.diagram.Diagram2;
import app.model.AssociationEnd;
import app.model.AssociationProperty;
import app.model.AttributeModel;
import app.model.BooleanProperty;
import app.model.ChildFilter;
import app.model.CompositeModelProperty;
import app.model.CompositeModelProperty2;
import app.model.DocumentationProperty;
import app.model.ExpressionProperty;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.ModelPropertyReference;
import app.model.ReferenceProperty;
import model.property.TextProperty;
import app.model.UnsetReferenceProperty;
import document.bit.Paragraph2;
import app.schema.SchemaAttribute;
import app.xml.XmlElement;

/**
 * Suppresses a paragraph if all listed field values of the element are equal to the default field values.
 * For a diagram only the documentation is tested.
 */ 
public class FieldDependencyFilter extends Paragraph2 {
    
    // xml elements
    public static final String DEPEND_ON_FIELD_TAG = "DependOnField";
    /**
     * Null until load reads the first Field; the names keep their XML order, and duplicates are
     * kept.
     */
    private Vector requiredFields;		// fields to test for default values
    
    @Override
    public boolean getSuppressed() {
        // Null values, and values that are neither model elements nor diagrams, keep the paragraph
        // visible.
        Object obj = getValue();
        if ((obj == null) ||
            !((obj instanceof ModelElement3) || 
              (obj instanceof Diagram2)))
            return false;

        // diagram, test documentation only
        if (obj instanceof Diagram2) 
            return isDocumentationMissing((Diagram2) obj);
        
        // check single element type
        boolean areModelsValid = true;
        ModelElement3 element = (ModelElement3) obj;
        
        // Every listed field is checked, even after one fails; a single field that is not default,
        // empty or unset is enough to keep the paragraph. Example: with name and documentation
        // listed, a non-default name keeps the paragraph even when the documentation is empty.
        if (requiredFields != null) {
            Iterator it = requiredFields.iterator();
            while (it.hasNext()) {
                String name = (String) it.next();
                
                if (!checkField(element, name))
                    areModelsValid = false;            
            }
        }
        
        // a field without its default value keeps the paragraph
        if (!areModelsValid)
            return false;
        
        // A missing or empty field list never suppresses, even though no field failed.
        if ((requiredFields == null) || (requiredFields.size() <= 0))
            return false;
        
        // suppress paragraph
        return true;
    }
    
    
	/**
	 * Tests documentation only.
	 */
    private boolean isDocumentationMissing(Diagram2 element) {
        // A null list keeps the paragraph. Otherwise the diagram paragraph is suppressed unless
        // documentation is listed and the diagram has non-empty documentation. Example: a list
        // holding only name suppresses it for every diagram, while a list with documentation keeps
        // it when the text is "Overview".
        if (requiredFields == null)
            return false;
        boolean docAvailable = false;
        Iterator it = requiredFields.iterator();
        while (it.hasNext()) {
            String name = (String) it.next();
            
            if ("documentation".equals(name)) {
                String doc = element.getDocumentation();
                if ((doc != null) && (doc.length() > 0))
                    docAvailable = true;
            }
        }
        
        return !docAvailable;
    }
    
    
    private boolean checkField(ModelElement3 element, String name) {
        
        // The first matching instanceof test picks the helper, so a property that belongs to
        // several of these classes is tested by the earliest one. A missing property or an
        // unlisted class yields false and keeps the paragraph.
        ModelProperty property = element.getModelPropertyByName(name);
       
        if ((Object) property instanceof DocumentationProperty) 
            return isDefaultFlag(element, (DocumentationProperty) (Object) property);
        
        if ((Object) property instanceof ExpressionProperty) 
            return isDefaultText(element, (ExpressionProperty) (Object) property);
        	
        if ((Object) property instanceof BooleanProperty) 
            return isDefaultChoice(element, (BooleanProperty) (Object) property);
        
        if ((Object) property instanceof AttributeModel) 
            return isDefaultNumber(element, (AttributeModel) (Object) property);
        
        if ((Object) property instanceof AssociationEnd) 
            return isDefaultOption(element, (AssociationEnd) (Object) property);
        
        if (property instanceof ModelPropertyReference) 
            return isDefaultSelection(element, (ModelPropertyReference) property);
        
        if ((Object) property instanceof UnsetReferenceProperty) 
            return isUnsetReference(element, (UnsetReferenceProperty) (Object) property);
        
        if (property instanceof CompositeModelProperty) 
            return hasNoValueElements(element, (CompositeModelProperty) property);
        
        if (property instanceof CompositeModelProperty2) 
            return isNullValue(element, (CompositeModelProperty2) property);
        
        if (property instanceof ChildFilter) 
            return hasNoModelElements(element, (ChildFilter) property);
        
        if ((Object) property instanceof TextProperty) 
            return isEmptyText(element, (TextProperty) (Object) property);
        
        if ((Object) property instanceof AssociationProperty) 
            return isNullReference(element, (AssociationProperty) (Object) property);
        
        if ((Object) property instanceof ReferenceProperty) 
            return isNullTarget(element, (ReferenceProperty) (Object) property);
        
        return false;
    }
    
    
    /**
     * Tests documentation property.
     */
    private boolean isDefaultFlag(ModelElement3 element, DocumentationProperty property) {
        return property.isValueEqualsDefault();
    }
    
    
    /**
     * Tests whether the value equals the default value.
     */
	private boolean isDefaultText(ModelElement3 element, ExpressionProperty property) {
		return property.isValueEqualsDefault();
	}
    
	
    /**
     * Tests whether the value equals the default value.
     */
    private boolean isDefaultNumber(ModelElement3 element, AttributeModel property) {
        return property.isValueEqualsDefault();
    }
    
	
    /**
     * Tests whether the value equals the default value.
     */
    private boolean isDefaultOption(ModelElement3 element, AssociationEnd property) {
        return property.isValueEqualsDefault();
    }
    
	
    /**
     * Tests whether the value equals the default value.
     */
    private boolean isDefaultChoice(ModelElement3 element, BooleanProperty property) {
        return property.isValueEqualsDefault();
    }
    
	
    /**
     * Tests whether the value equals the default value.
     */
    private boolean isDefaultSelection(ModelElement3 element, ModelPropertyReference property) {
        return property.isValueEqualsDefault();
    }
    
	
    /**
     * Tests composite model property
     */
    private boolean hasNoValueElements(ModelElement3 element, CompositeModelProperty property) {
        // A null collection counts as empty, the same as one with no meta model elements.
        ModelElementCollection collection = property.getValue();
        if ((collection != null) && (collection.metaModelElementCount() != 0))
            return false;
        
        return true;
    }
    
    
    /**
     * Tests Reference property
     */
    private boolean isUnsetReference(ModelElement3 element, UnsetReferenceProperty property) {
        // Unset means there is no reference object; the AssociationProperty and ReferenceProperty
        // helpers below apply the same null test to their target.
        if (property.getReference() == null)
            return true;
        
        return false;
    }
    
    
    /**
     * Tests another CompositeModelProperty class.
     */
    private boolean isNullValue(ModelElement3 element, CompositeModelProperty2 property) {
        // Only a null value counts as unset; any non-null value, whatever it contains, does not.
        if (property.getValue() == null)
            return true;
        
        return false;
    }
    
    
    /**
     * Tests for an empty element collection.
     */
    private boolean hasNoModelElements(ModelElement3 element, ChildFilter property) {
        // Same empty test as hasNoValueElements, applied to properties that filter children.
        ModelElementCollection collection = property.getValue();
        if ((collection != null) && (collection.metaModelElementCount() != 0))
            return false;
            
        return true;
    }
    
    
    /** 
     * Tests text property.
     */
    public boolean isEmptyText(ModelElement3 element, TextProperty property) {
        // Null and the empty string both count as empty; a string of spaces does not.
        String value = property.getText();
        if ((value == null) || (value.length() == 0))
            return true;
        
        return false;
    }
    
    
    /**
     * Tests reference property.
     */
    public boolean isNullReference(ModelElement3 element, AssociationProperty property) {
        if (property.getTarget() == null)
            return true;
        
        return false;
    }
    
    
    /**
     * Tests reference property.
     */
    public boolean isNullTarget(ModelElement3 element, ReferenceProperty property) {
        if (property.getTarget() == null)
            return true;
        
        return false;
    }
    
    
    private SchemaAttribute getSchemaEntry(ModelElement3 element, ModelProperty property) {
        // Looks up, in the element's meta model schema, the schema attribute that has the
        // property's name.
        return element.getMetaModelElementSchema().getEntry(property.getName());
    }

    
    @Override
    public void load(XmlElement element) {
        super.load(element);
        try {
            // Empties names left from an earlier load. Before the first Field has been read the
            // list is still null, and the resulting exception is ignored.
            requiredFields.clear();
        } catch (Exception ex) {
        }
        
        // Field tags under every DependOnField tag are collected into one list.
        Iterator it = element.getChildren(DEPEND_ON_FIELD_TAG);
        while (it.hasNext()) {
            Iterator fieldIt = ((XmlElement) it.next()).getChildren("Field");
            while (fieldIt.hasNext()) {
                XmlElement value = (XmlElement) fieldIt.next();
                if ("Field".equals(value.getName())) {
                    // The name attribute is added as it is read; the name is not checked for being
                    // empty.
                    String name = value.getAttribute("name");
                    if (requiredFields == null)
                        requiredFields = new Vector();

                    requiredFields.add(name);
                }
            }
        }
    }
}
