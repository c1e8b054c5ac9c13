/*
 * Decides whether a phrase is left out for the model element it renders. It uses the same field
 * tests as the paragraph filter, but without documentation properties and without diagram support.
 * load collects field names from the Field tags under DependOnField. isSuppressed looks each name
 * up as a property of the element and passes it to a helper picked by the property's class. The
 * phrase is suppressed only when at least one field is listed and each one holds its default,
 * empty or unset value.
 */
package app.diagram10;

import java.util.Iterator;
import java.util.Vector;

import app.model.AssociationEnd;
import app.model.AssociationProperty;
import app.model.AttributeModel;
import app.model.BooleanProperty;
import app.model.ChildFilter;
import app.model.CompositeModelProperty;
import app.model.CompositeModelProperty2;
import app.model.ExpressionProperty;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.ModelPropertyReference;
import app.model.ReferenceProperty;
import model.property.TextProperty;
import app.model.UnsetReferenceProperty;
import document.bit.Phrase2;
import app.schema.SchemaAttribute;
import app.xml.XmlElement;

/**
 * Filters a Phrase if all listed field values of the element are equal to the default field values.
 */ 
public class ModelFieldDependencyFilter extends Phrase2 {
    
    // xml elements
    public static final String DEPEND_ON_FIELD_TAG = "DependOnField";
    /**
     * Null until the first Field is read; the names keep their XML order, and duplicates are kept.
     */
    private Vector requiredFields;		// fields to test for default values
    
    @Override
    public boolean isSuppressed() {
        Object obj = getValue();
        // Diagrams and all other values that are not model elements keep the phrase, since only
        // model element fields are tested.
        if ((obj == null) ||
            !(obj instanceof ModelElement3))
            return false;
        
        // check single element type
        boolean areModelsValid = true;
        ModelElement3 element = (ModelElement3) obj;
        
        // All fields are checked without stopping early; any field that is not default, empty or
        // unset keeps the phrase. Example: with two listed fields, of which only the second
        // differs from its default, the phrase is kept.
        if (requiredFields != null) {
            Iterator it = requiredFields.iterator();
            while (it.hasNext()) {
                String name = (String) it.next();
                
                if (!checkField(element, name))
                    areModelsValid = false;            
            }
        }
        
        // a field without its default value keeps the phrase
        if (!areModelsValid)
            return false;
        
        // A missing or empty field list never suppresses the phrase.
        if ((requiredFields == null) || (requiredFields.size() <= 0))
            return false;
        
        // suppress phrase
        return true;
    }
    
    
    private boolean checkField(ModelElement3 element, String name) {
        
        // An unknown property name gives null, which fails every instanceof test and returns
        // false, keeping the phrase. Otherwise the first matching class test decides, so their
        // order matters for properties that belong to several of these classes.
        ModelProperty baseProperty = element.getModelPropertyByName(name);
        
        if ((Object) baseProperty instanceof ExpressionProperty) 
            return isDefaultText(element, (ExpressionProperty) (Object) baseProperty);
        
        if ((Object) baseProperty instanceof BooleanProperty) 
            return isDefaultChoice(element, (BooleanProperty) (Object) baseProperty);
        
        if ((Object) baseProperty instanceof AttributeModel) 
            return isDefaultNumber(element, (AttributeModel) (Object) baseProperty);
        
        if ((Object) baseProperty instanceof AssociationEnd) 
            return isDefaultOption(element, (AssociationEnd) (Object) baseProperty);
        
        if (baseProperty instanceof ModelPropertyReference) 
            return isDefaultSelection(element, (ModelPropertyReference) baseProperty);
        
        if ((Object) baseProperty instanceof UnsetReferenceProperty) 
            return isUnsetReference(element, (UnsetReferenceProperty) (Object) baseProperty);
        
        if (baseProperty instanceof CompositeModelProperty) 
            return hasNoValueElements(element, (CompositeModelProperty) baseProperty);
        
        if (baseProperty instanceof CompositeModelProperty2) 
            return isNullValue(element, (CompositeModelProperty2) baseProperty);
        
        if (baseProperty instanceof ChildFilter) 
            return hasNoModelElements(element, (ChildFilter) baseProperty);
        
        if ((Object) baseProperty instanceof TextProperty) 
            return isEmptyText(element, (TextProperty) (Object) baseProperty);
        
        if ((Object) baseProperty instanceof AssociationProperty) 
            return isNullReference(element, (AssociationProperty) (Object) baseProperty);
        
        if ((Object) baseProperty instanceof ReferenceProperty) 
            return isNullTarget(element, (ReferenceProperty) (Object) baseProperty);
        
        return false;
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
        // A null collection is treated as empty, the same as one with zero meta model elements.
        ModelElementCollection collection = property.getValue();
        if ((collection != null) && (collection.metaModelElementCount() != 0))
            return false;
        
        return true;
    }
    
    
    /**
     * Tests Reference property
     */
    private boolean isUnsetReference(ModelElement3 element, UnsetReferenceProperty property) {
        // Only a null reference counts as unset.
        if (property.getReference() == null)
            return true;

		return false;
    }
    

    /**
     * Tests another CompositeModelProperty class.
     */
    private boolean isNullValue(ModelElement3 element, CompositeModelProperty2 property) {
        // Any non-null value counts as set, regardless of what it contains.
        if (property.getValue() == null)
            return true;
        
        return false;
    }
    
    
    /**
     * Tests for an empty element collection.
     */
    private boolean hasNoModelElements(ModelElement3 element, ChildFilter property) {
        ModelElementCollection collection = property.getValue();
        // Empty means a null collection or one with zero meta model elements.
        if ((collection != null) && (collection.metaModelElementCount() != 0))
            return false;
        
        return true;
    }
    
    
    /** 
     * Tests text property.
     */
    public boolean isEmptyText(ModelElement3 element, TextProperty property) {
        String value = property.getText();
        // Null and the empty string count as empty; a string of spaces does not.
        if ((value == null) || (value.length() == 0))
            return true;
        
        return false;
    }
    
    
    /**
     * Tests reference property.
     */
    public boolean isNullReference(ModelElement3 element, AssociationProperty property) {
        // A non-null target means the association is set, which makes checkField return false and
        // keeps the phrase.
        if (property.getTarget() == null)
            return true;
        
        return false;
    }
    
    
    /**
     * Tests reference property.
     */
    public boolean isNullTarget(ModelElement3 element, ReferenceProperty property) {
        // A reference property without a target counts as unset.
        if (property.getTarget() == null)
            return true;
        
        return false;
    }
    
    
    private SchemaAttribute getSchemaEntry(ModelElement3 element, ModelProperty property) {
        // Resolves, from the element's meta model schema, the schema attribute named like the
        // property.
        return element.getMetaModelElementSchema().getEntry(property.getName());
    }


    @Override
    public void load(XmlElement element) {
        super.load(element);
        try {
            // Clears names left from an earlier load. On the first load the list is null, and the
            // exception thrown is ignored.
            requiredFields.clear();
        } catch (Exception ex) {
        }
        
        // Names from all DependOnField tags are merged into the single list.
        Iterator it = element.getChildren(DEPEND_ON_FIELD_TAG);
        while (it.hasNext()) {
            Iterator fieldIt = ((XmlElement) it.next()).getChildren("Field");
            while (fieldIt.hasNext()) {
                XmlElement value = (XmlElement) fieldIt.next();
                if ("Field".equals(value.getName())) {
                    String name = value.getAttribute("name");
                    if (requiredFields == null)
                        requiredFields = new Vector();

                    requiredFields.add(name);
                }
            }
        }
    }
}
