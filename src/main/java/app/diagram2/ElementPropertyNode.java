/*
 * Presents one model element as a tree of editable properties in a property panel, and routes
 * reads and writes of those properties back to the element. The constructor builds the tree: an
 * optional Name entry, a View group for member colors, a User ID entry when allowed, then at most
 * one entry per distinct tag from the element's PropertySet. Each entry gets a UI type chosen from
 * the tag kind and the class of the backing ModelProperty, and a Project Management group is added
 * when the element carries pmAuthor. The panel later calls doGetValue, doSetValue and doHasValue
 * with those tags, which go to the static getPropertyValue, setPropertyValue and
 * isPropertyAvailable; a tag holding a colon is split at its first colon, the first segment picks
 * an accessor and the rest is handed to it. getPropertyDescriptors repeats the type mapping to
 * list descriptors without building a tree, and dispose detaches the listener the constructor
 * registers on the element.
 */
package app.diagram2;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.project.Project2;
import app.model.BooleanProperty;
import app.model.CompositeModelProperty;
import app.model.CompositeModelProperty2;
import app.model.Column;
import app.model.MetaModelProperty;
import app.model.AttributeModel;
import app.model.ModelElement3;
import app.model.ChildFilter;
import app.model.ModelPropertyReference;
import app.model.NameUtil;
import app.model.ModelProperty;
import app.model.ModelRelationship;
import app.model.StereotypeProperty;
import app.model.StringArrayProperty;
import app.model.ExpressionProperty;
import app.model.AssociationEnd2;
import app.model.ModelProperty2;
import uml.model.StringProperty;
import app.diagram.DiagramElement;
import app.diagram.Diagram2;
import app.canvas.DiagramCanvas;
import app.model.helpers.ModelFilter;
import app.model.helpers.TagBuilder;
import app.model.helpers.NameTranslator;
import app.model.namelist.PropertySet;
import app.property.ElementProperty;
import app.property.ParentProperty;
import app.property.PropertyFactory;
import app.property.GroupProperty;
import app.property.UserIdValueHolder;
import app.property.PropertyValueHolder;
import app.property.ConstructedStringValueProperty;
import model.property.ElementSelection;
import model.property.ColoredLabel;
import model.property.PropertyAccessor;
import model.property.CompositeElementProxy;
import model.property.ModelElementProxy;
import model.property.ConnectorEnd;
import model.property.ElementCollectionProperty;
import model.property.ReadOnlyElementProperty;
import model.property.ElementReference;
import model.property.TaggedValueProperty;
import model.property.TextProperty;
import app.ui.property.ModelAuthorEditor;
import app.ui.property.ModelPropertyEditor;
import app.ui.property.IntEnumPropertyEditor;
import app.ui.property.PropertyEditorRegistry;
import app.ui.property.AssociationAggregationChoice;
import app.ui.property.MultiplicityChoice;
import app.propertyeditor.PropertyPanel;
import app.view.rename.RenameDispatcher;
import app.i18n.LanguageManager;
import app.undo4.UndoManager2;
import app.ui.undo.CommandHistory;
import app.naming.AccessPolicy;
import app.userid.Dispatcher;
import app.undo.CompoundEdit;
import app.command.CreateCommand;
import app.membercolor.MemberColorCommand;
import app.style.ColorStyle;
import app.filter.ModelTypeFilter;
import app.filter.ModelTypeFilterBuilder;
import app.dialog.Dialogs;
import app.util.Logger;

/**
 * Each instance is bound to one element and an optional diagram element as context. The context
 * decides whether the color items apply and whether the diagram allows editing.
 */
public class ElementPropertyNode extends PropertySource
{
    // set while the unique flag of a column is being changed, to avoid re-entrant updates
    private static boolean updatingName = false;
	/**
	 * The element whose properties are shown. dispose sets it to null, after which the static
	 * accessors see a null element and return null or false for every tag except Name.
	 */
	protected ModelElement3 modelElement;
	/**
	 * Diagram element the element is shown in, or null. It is passed to every accessor and is used
	 * by isEditable and accepts; the color checks work only when it is a DiagramCanvas.
	 */
	private final DiagramElement context;
	/**
	 * Kept so that dispose can remove the same listener the constructor added.
	 */
	private PropertyChangeListener modelListener;
	
	/**
	 * construct a ElementPropertyNode instance which holds a model element.
	 */
	public ElementPropertyNode(ModelElement3 modelElement, DiagramElement context, PropertyPanel host)
	{
		super(host);
		this.modelElement = modelElement;
		this.context = context;
        
        // The panel title is the element's model type passed through NameTranslator, not the raw
        // type string.
        String modelType = modelElement.getModelType();
        modelType = NameTranslator.getInstance().translate(modelType);
        
        PropertyFactory factory = PropertyFactory.getInstance();

        super.setTitle(modelType);
        boolean bIsMainProperty = false;
        // The Name entry is created only for elements that ModelFilter does not exclude;
        // doGetValue, doSetValue and doHasValue still answer for Name either way.
        bIsMainProperty = ModelFilter.getInstance().isNotExcludedModel(modelElement);
        if (bIsMainProperty)
        {
        	factory.createProperty(this, "Name", "", "Name");
        }
        
        // The View group with the color items is created before the tag-driven properties, so it
        // is added to this source ahead of them.
        initViewItems();
		
		// getRegistry supplies the creation history shared with nested builds, so each element
		// gets its properties built at most once per registry.
		buildProperties(this.modelElement, this, getRegistry());
		
		// The listener is registered last, once the tree exists, and stored in modelListener so
		// that dispose can remove it.
		this.modelElement.addPropertyChangeListener(modelListener = new ModelChangeListener(this));
	}
    
    /**
     * Public entry for nested builds under a parent property. The cast to Object selects the
     * private overload, where tags get the parent's name as a prefix.
     */
    public static void buildProperties(ModelElement3 aModelElement, ParentProperty aParentProperty, Collection aCreationHistory)
    {
        buildProperties(aModelElement, (Object) aParentProperty, aCreationHistory);
    }
    
    /**
     * Public entry for building at the top level of a property source; tags are used without a
     * prefix.
     */
    public static void buildProperties(ModelElement3 aModelElement, PropertySource aPropertySource, Collection aCreationHistory)
    {
        buildProperties(aModelElement, (Object) aPropertySource, aCreationHistory);
    }
    
    /**
     * aObject is either a ParentProperty or a PropertySource and is the anchor for entries not
     * placed in a group. For each tag, the first matching TagBuilder kind decides the UI type
     * passed to PropertyFactory. Property tags are further split by the ModelProperty subclass of
     * the element's property of that name, tested in a fixed order, so a class that extends more
     * than one of these types takes the first branch listed.
     */
    private static void buildProperties(ModelElement3 aModelElement, Object aObject, Collection aCreationHistory)
    {
        // A null history would make the repeat check below impossible, so the build is refused and
        // a stack trace is logged instead.
        if (null == aCreationHistory)
        {
            Logger.logError("no aCreationHistory , avoid infinity loop , not create ");  
            Logger.logStackTrace();
            return;
        }

        // each element is built only once per creation history
        if (aCreationHistory.contains(aModelElement))
        {            
            return;
        }
        
        // The element is marked before any entry is created, so a nested build for the same
        // element through this history returns at once.
        aCreationHistory.add(aModelElement);
    
       
        String prefix = null;
        boolean needPrefix = false;
        // Under a parent property every tag is prefixed with the parent's name and a colon: for a
        // parent named P and a set tag T the entry's tag is P:T, the same prefix:suffix form that
        // getPropertyValue splits.
        if(aObject instanceof ParentProperty)
        {
            needPrefix = true;
            prefix = ((ParentProperty)aObject).getName() + ":";
        }
        PropertyFactory factory = PropertyFactory.getInstance();
        // Tags already turned into entries for this element, so a tag that appears twice in the
        // set yields one entry.
        List deployed = new ArrayList();
        TagBuilder builder = TagBuilder.getInstance();
        
        PropertySet ps = CategoryFactory.getInstance().createPresenter(aModelElement);
        int count = ps.count();
        // Maps a group's full tag to the GroupProperty created for it, so that later tags whose
        // namespace equals that tag are placed inside the group.
        Hashtable structuredGroups = new Hashtable();
        Object anchor = aObject;
        
        // The User ID entry is added ahead of the set's tags and always to aObject, never to a
        // group. Its value holder needs the panel, which is taken from the parent's model host or
        // from the source's host, and stays null for any other anchor type.
        if (AccessPolicy.getInstance().allowsUserId(aModelElement))
        {
           PropertyPanel panel = null;
            if (aObject instanceof ParentProperty)
            {
                panel = ((ParentProperty) aObject).getModel().getHost();
            }
            else if (aObject instanceof PropertySource)
            {            	
                panel = ((PropertySource) aObject).getHost();
            }
            
            // The tag is built by TagBuilder from userID and its title, with no prefix, and the
            // value goes through UserIdValueHolder rather than through the tag lookup.
            factory.createProperty(aObject, builder.buildProperty(null, "userID",
                "User ID"), "", "userIdProperty", new UserIdValueHolder(panel,
                aModelElement));
        }
        
        for(int i = 0; i < count; i++)
        {
            String tag = ps.nameAt(i);
            if(needPrefix) tag = prefix + tag;
            // The anchor is reset on each pass, so a tag outside any group does not land in the
            // previous tag's group.
            anchor = aObject;
            
            // A tag joins a group only if that group was created by an earlier tag in the set.
            // When the member comes before its group, or the namespace has no group, the entry is
            // attached to aObject.
            String groupName = builder.getNamespace(tag);
            if(groupName != null)
                if(structuredGroups.containsKey(groupName))
                    anchor = structuredGroups.get(groupName);
        
            if(!deployed.contains(tag))
            {
                deployed.add(tag);
                // Structural kinds are tested before isProperty, so a tag that matches several
                // kinds takes the first branch that matches.
                if(builder.isChildCollection(tag))
                {
                    factory.createProperty(anchor, tag, "", "ChildElementCollectionData");
                }
                else if(builder.isElement(tag))
                {
                    factory.createProperty(anchor, tag, "", "ElementData");
                }
                else if(builder.isConnectionEnd(tag))
                {
					factory.createProperty(anchor, tag, "", "ConnectionEndData");
                }
                else if(builder.isGroup(tag))
                {
                    // The group itself is created under the current anchor, so a group whose
                    // namespace names an earlier group nests inside it.
                    GroupProperty item 
                        = (GroupProperty)factory.createProperty(anchor, tag, "", "Group");
                    structuredGroups.put(tag, item);
                }
                else if(builder.isProperty(tag))
                {
                    // The property is looked up by the name TagBuilder extracts from the tag. When
                    // the element has no such property, or its class matches no branch below, no
                    // entry is created, though the tag stays in deployed.
                    ModelProperty property 
                        = aModelElement.getModelPropertyByName(builder.getPropertyName(tag));
                    
                    if(property != null)
                    {
                        if(property instanceof ExpressionProperty)
                        {
                            factory.createProperty(anchor, tag, "", "String");
                        }
                        else if (property instanceof StringArrayProperty)
                        {
                            factory.createProperty(anchor, tag, "", "StringArray");
                        }
                        else if(property instanceof BooleanProperty)
                        {
                            factory.createProperty(anchor, tag, "", "Boolean");
                        }
                        else if(property instanceof StringProperty)
                        {
							factory.createProperty(anchor, tag, "", "StringSelection");
                        }
                        else if(property instanceof AttributeModel)
                        {
                            // An attribute with a registered editor is shown as a selection list;
                            // otherwise createModelProperty builds the entry from the element and
                            // the property name rather than from the tag.
                            if (PropertyEditorRegistry.getInstance().hasEditor(aModelElement, property.getName()))
                            {
                                factory.createProperty(anchor, tag, "", "StringSelection");
                            }
                            else
                            {
                                factory.createModelProperty(anchor, aModelElement, property.getName(), "");
                            }
                        }
                        else if(property instanceof StereotypeProperty)
                        {
                            factory.createProperty(anchor, tag, "", "ElementStereotypes");
                        }
                        else if(property instanceof ModelPropertyReference
                            || property instanceof CompositeModelProperty2 || property instanceof MetaModelProperty)
                        {
                            // The property named specification gets a variant of the element-data
                            // UI type without a name; every other reference, composite or meta
                            // property uses PropertyElementData.
                            if("specification".equals(property.getName()))
                            {
                                factory.createProperty(anchor, tag, "", "PropertyNoNameValueSpecificationElementData");    
                            }
                            else
                            {
                                factory.createProperty(anchor, tag, "", "PropertyElementData");
                            }
                        }
                        else if(property instanceof CompositeModelProperty 
                            || property instanceof ChildFilter)
                        {
							// The ValueSpecification variant applies only to categories, ioRules
							// and performer, and only when the property's allowed model types are
							// exactly one entry, ValueSpecification. For example, allowed types
							// {ValueSpecification, Comment} fall back to
							// PropertyElementCollectionData.
							boolean isValueSpecialHandle = false;
							String propertyName = property.getName();
							if ("categories".equals(propertyName)
									|| "ioRules".equals(propertyName)
									|| "performer".equals(propertyName))
							{
								// Precondition: a property with one of these three names must be a
								// ChildFilter, because it is cast here without a type check.
								ChildFilter filter = (ChildFilter)property;
								String[] allowModels = filter.getAllowModelTypes();
								if (allowModels != null && allowModels.length == 1
										&& "ValueSpecification".equals(allowModels[0]))
								{
									isValueSpecialHandle = true;
								}
							}
							if (isValueSpecialHandle)
							{
								factory.createProperty(anchor, tag, "", "PropertyElementCollectionSpecialHandleValueSpecificationData");	
							}
							else
							{
								factory.createProperty(anchor, tag, "", "PropertyElementCollectionData");								
							}           
                        }
                        else if(property instanceof ModelProperty2)
                        {
                            factory.createProperty(anchor, tag, "", "TextMetaModelElementData");
                        }
                    }
                }
                else if(builder.isSubDiagrams(tag))
                {
                    factory.createProperty(anchor, tag, "", "SubDiagrams");
                }
                else if (builder.isSpecified(tag))
                {
                    factory.createProperty(anchor, tag, "", "SpecifiedData");
                }
            }
        }
        
        // The Project Management group is added only when the element has a pmAuthor property, and
        // goes directly under aObject whatever the prefix or group. Its ten children are seven
        // model-property entries, then Author, the creation time and the last-modified time.
        boolean isProMagRequired = false;
        isProMagRequired = (aModelElement.getModelPropertyByName("pmAuthor") != null);
        if (isProMagRequired)
        {
            ElementProperty proManProperty = 
                factory.createProperty(aObject, "Project Management", "", "Group");
            // createProperty may return null, in which case no project-management children are
            // created.
            if (proManProperty != null)
            {
                addProjectManagementProperty(aModelElement, "pmIteration" , "Iteration" ,
                    factory , proManProperty);
                    
                addProjectManagementProperty(aModelElement, "pmPhase" , "Phase" ,
                    factory , proManProperty);
                    
                addProjectManagementProperty(aModelElement, "pmDiscipline" , "Discipline" ,
                    factory , proManProperty);
                    
                addProjectManagementProperty(aModelElement, "pmVersion" , "Version" ,
                    factory , proManProperty);  

                addProjectManagementProperty(aModelElement, "pmPriority" , "Priority" ,
                    factory , proManProperty);
                    
                addProjectManagementProperty(aModelElement, "pmStatus" , "Status" ,
                    factory , proManProperty);
                    
                addProjectManagementProperty(aModelElement, "pmDifficulty" , "Difficulty" ,
                    factory , proManProperty);
                
                // Author is a selection whose value is built through
                // ConstructedStringValueProperty from ModelAuthorEditor and the element.
                factory.createProperty(proManProperty, builder.buildProperty(null, 
                    "pmAuthor", "Author"), "", "StringSelection", 
                    new ConstructedStringValueProperty(ModelAuthorEditor.class, 
                    aModelElement, ModelElement3.class));

                // The creation-time entry is given no value holder, unlike last-modified, which
                // reads through LastModifiedDescriptor.
                factory.createProperty(proManProperty, builder.buildProperty(null, 
                    "pmCreateDateTime", "Create Date Time"), "", "pmTimeProperty");

                factory.createProperty(proManProperty, builder.buildProperty(null, 
                    "pmLastModified", "Last modified"), "", "pmTimeProperty", 
                    new LastModifiedDescriptor(aModelElement));
            }
        }
    }
    
    /**
     * Adds one entry of UI type pmModelProperty whose value goes through a
     * ModelElementReferenceDescriptor for the named element property. The tag is built by
     * TagBuilder from the property name and the display title.
     */
    private static void addProjectManagementProperty(ModelElement3 aModelElement, String aName, 
        String aTitle, PropertyFactory aPropertyFactory, Object aAnchor)
    {
        aPropertyFactory.createProperty(aAnchor, 
            TagBuilder.getInstance().buildProperty(null, aName, aTitle), "", 
            "pmModelProperty", new ModelElementReferenceDescriptor(aModelElement, aName));
    }
    
    /**
     * Resolves a tag with no diagram context, so color tags yield null and accessors get a null
     * context.
     */
    public static Object getPropertyValue(ModelElement3 modelElement, String tag)
	{
	    return getPropertyValue(modelElement, (DiagramElement) null, tag);
	}
	
	/**
	 * Returns the object the panel edits for a tag. This is mostly a wrapper or editor tied to the
	 * element, a plain value for expression, Boolean or string-array properties, or the element
	 * itself for sub-diagrams. It is null for groups, unknown tags, missing properties and
	 * unsupported colors. Wrapper branches build a new object on every call.
	 */
	public static Object getPropertyValue(ModelElement3 modelElement, DiagramElement context, String tag)
	{
		if (modelElement == null)
			return null;		
		
		TagBuilder builder = TagBuilder.getInstance();
		// tags of the form "prefix:suffix" address a property of a nested accessor
	    if((tag.indexOf(':')) == -1)
	    {
	        if(builder.isChildCollection(tag))
	        {
	            String[] names = builder.getChildCollectionNames(tag);
				return new CompositeElementProxy(modelElement, context, names);
	        }
	        else if(builder.isElement(tag))
	        {
	            String extendName = builder.getElementName(tag);
				String extendType = builder.getElementAttribute(tag);
				return new ModelElementProxy(modelElement, context, 
					extendName, extendType);
	        }
	        else if(builder.isConnectionEnd(tag))
	        {
	            // getConnectionEndDirection gives a char that selects the end. The element must be
	            // a ModelRelationship here, since it is cast without a check.
	            char end = builder.getConnectionEndDirection(tag);
	            return new ConnectorEnd((ModelRelationship)modelElement, end);
	            
	        }
	        else if(builder.isGroup(tag))
	        {
	            // groups have no value of their own
	        }
	        else if(builder.isProperty(tag))
			{
			    String name = builder.getPropertyName(tag);
			    ModelProperty property = modelElement.getModelPropertyByName(name);
			    
				if(property != null)
				{
				    if(property instanceof ExpressionProperty)
				    {
				        // Expression properties return the element's nick value for the property
				        // rather than a wrapper.
				        return modelElement.getNickPropertyValue(property.getName());
				    }
					else if(property instanceof StringArrayProperty)
					{
						// A missing array is returned as an empty one, so callers never get null
						// for an existing string-array property.
						String[] reval = modelElement.getModelPropertyAsStringArray(property.getName());
						if(reval == null)
						{
							return new String[0];
						}
						return reval;
						
					}
					else if(property instanceof BooleanProperty)
					{
					    BooleanProperty temp = (BooleanProperty)property;
					    // The current value is read from the ModelProperty object itself, not
					    // through the element.
					    return new Boolean(temp.getValue());
					}
					else if(property instanceof StringProperty)
					{
					    // On association ends, multiplicity and aggregationKind get dedicated
					    // choice editors. They and the general ModelPropertyEditor are given the
					    // name parsed from the tag.
					    if(modelElement instanceof AssociationEnd2)
					    {
							String propertyName = property.getName();

							if("multiplicity".equals(propertyName))
							{
								return new MultiplicityChoice((AssociationEnd2)modelElement, name);
							}
							else if("aggregationKind".equals(propertyName))
							{
								return new AssociationAggregationChoice((AssociationEnd2)modelElement, name);
							}
					    }
						return new ModelPropertyEditor(modelElement, name);
					}
					else if(property instanceof AttributeModel)
					{
					    return PropertyEditorRegistry.getInstance().createEditor(modelElement, name);
					}
					else if(property instanceof StereotypeProperty)
					{
					    ElementSelection value = new ElementSelection(modelElement);
					    value.setContext(context);
						return value;
					}
					else if(property instanceof ModelPropertyReference
							|| property instanceof CompositeModelProperty2|| property instanceof MetaModelProperty)
					{
					    // For Requirement elements, taggedValues is returned read-only. This is
					    // checked before the editable TaggedValueProperty branch, which applies
					    // only when the property is a CompositeModelProperty2.
					    if("Requirement".equals(modelElement.getModelType())			
							&& "taggedValues".equals(name))
					    {
							return new ReadOnlyElementProperty(modelElement, name);
					    }
						else if ("taggedValues".equals(name) && property instanceof CompositeModelProperty2)
						{
							return new TaggedValueProperty(modelElement, name);						
						}
						return new model.property.ElementProperty(modelElement, name);
					}
					else if(property instanceof CompositeModelProperty
							|| property instanceof ChildFilter)
					{
					    ElementCollectionProperty value = new ElementCollectionProperty(modelElement, context, name);
					    
					    // Only the collection for secondaryPools is given NoBpLaneFilter.
					    if("secondaryPools".equals(property.getName()))
					    {
					        value.setFilter(new NoBpLaneFilter());
					    }
                        return value;
					}
					else if(property instanceof ModelProperty2)
					{
					    return new TextProperty(modelElement, name);
					}
				}
			}
			else if(builder.isSubDiagrams(tag))
			{
                // Sub-diagram tags return the element itself, not a wrapper.
                return modelElement;
			}
			else if(builder.isSpecified(tag))
            {
                String[] detectionModelTypes = builder.getSpecifiedNames(tag);
                String propertyName = builder.getSpecifiedValue(tag);
                return new ElementReference(modelElement, detectionModelTypes, propertyName);
            }
			else if ("Foreground".equals(tag) || "Background".equals(tag))
			{
				// Colors are read only when the context is a DiagramCanvas whose type filter
				// accepts this element's model type; otherwise the tag falls through to null.
				if(isColorSupported(modelElement, context))
				{	
					// Reading passes false where writing passes true. When no style is returned,
					// the label carries a null color.
					ColorStyle style = ((DiagramCanvas)context).getColorStyle(modelElement.getId(), false);
					
					Color color = null;
					
					if(style != null)
					{
						if ("Foreground".equals(tag))
						{
							color = style.getForeground();
						}
						else if ("Background".equals(tag))
						{
							color = style.getBackground();
						}
					}
					ColoredLabel label = new ColoredLabel(color);
					label.setLabel(tag);
					return label;
					
				}
			}
			    
	    }
	    else
	    {
	        // Only the first colon splits the tag: a:b:c gives prefix a and suffix b:c, which the
	        // chosen accessor then resolves itself.
	        int sep = tag.indexOf(':');
			String prefix = tag.substring(0, sep);
			String suffix = tag.substring(sep + 1);
			
			PropertyAccessor anchor = null;
			
			// The prefix picks an accessor by the same tag kinds as a single-segment tag. For an
			// element prefix, the two TagBuilder results go to ModelElementProxy in the same
			// argument positions as above.
			if(builder.isChildCollection(prefix))
			{
			    String[] names = builder.getChildCollectionNames(prefix);
				anchor = new CompositeElementProxy(modelElement, context, names);
	        }
	        else if(builder.isElement(prefix))
	        {
	            String extendType = builder.getElementName(prefix);
				String extendName = builder.getElementAttribute(prefix);
				anchor = new ModelElementProxy(modelElement, context, 
					extendType, extendName);
	        }
	        else if(builder.isConnectionEnd(prefix))
	        {
	            char end = builder.getConnectionEndDirection(prefix);
	            anchor = new ConnectorEnd((ModelRelationship)modelElement, end);
	        }
	        else if(builder.isGroup(prefix))
	        {
                // A group prefix adds no accessor; the suffix is resolved against the same
                // element. If G is a group tag, G:X reads the same value as X.
                return getPropertyValue(modelElement, context,  suffix);
	        }
	        else if(builder.isProperty(prefix))
	        {
	            String propertyName = builder.getPropertyName(prefix);
	                   
	            // Properties that are neither CompositeModelProperty nor ChildFilter, including a
	            // missing property, are wrapped as a single element property.
	            ModelProperty property = modelElement.getModelPropertyByName(propertyName);
	            if(property instanceof CompositeModelProperty
							|| property instanceof ChildFilter)
				{
	                anchor = new ElementCollectionProperty(modelElement, context, propertyName);
				}
				else
				{
					anchor = new model.property.ElementProperty(modelElement, propertyName);
				}
			}
			
			// A prefix of any other kind leaves anchor null, and the method returns null.
			if(anchor != null)
			{
			    return anchor.getProperty(suffix);
			}
	    }
	    
        return null;
	}
	
	/**
	 * Writes with no context and no editor component: color tags never apply, and a duplicate
	 * userID is rejected without a message.
	 */
	public static boolean setPropertyValue(ModelElement3 modelElement, String tag, Object value)
	{
		return setPropertyValue(modelElement, null, tag, value, null);
	}
	
	public static boolean setPropertyValue(ModelElement3 modelElement,
			DiagramElement context, String tag, Object value)
	{
		return setPropertyValue(modelElement, context, tag, value, null);
	}
	
	/**
	 * Applies a value for a tag and reports whether it was accepted. Structural tags and the
	 * listed stereotype, reference, collection and text property kinds return true without
	 * writing. Expression, string-array, boolean, string-selection and attribute properties and
	 * the two color tags write. Unknown tags, missing properties and failed checks return false.
	 * The value must match the property type (String, String[], Boolean, String or ColoredLabel)
	 * because it is cast without checks; for Boolean, any other type returns false.
	 */
	public static boolean setPropertyValue(ModelElement3 modelElement,
			DiagramElement context, String tag, Object value, Component editor)
	{
		if (modelElement == null)
			return false;		
		
		TagBuilder builder = TagBuilder.getInstance();
	    if((tag.indexOf(':')) == -1)
	    {
	        if(builder.isChildCollection(tag))
	        {		
				return true;
	        }
	        else if(builder.isElement(tag))
	        {
				return true;
	        }
	        else if(builder.isConnectionEnd(tag))
	        {
				return true;            
	        }
	        else if(builder.isGroup(tag))
	        {
	            return true;
	        }
	        else if(builder.isProperty(tag))
			{
			    String name = builder.getPropertyName(tag);
			    ModelProperty property = modelElement.getModelPropertyByName(name);
			    
				if(property != null)
				{
				    if(property instanceof ExpressionProperty)
				    {
				    	// Only the property named userID is validated, first by format and then by
				    	// Dispatcher.checkId against the project; any other expression property is
				    	// stored directly.
				    	if ("userID".equals(name))
	               		{
							Project2 project = modelElement.getModelRepository().getProject();
							
							// The editor's root window is passed as the parent for Dispatcher's
							// format check.
							Component win = SwingUtilities.getRoot(editor);
							
							if (!Dispatcher.isValidId(win , (String)value))
								return false;
							
							int retId = Dispatcher.checkId(editor, project, modelElement , (String)value);
							
							// 2: the id is already in use, 1: the id may be set
							if (retId == 2)
							{
                                // The error dialog is shown only when an editor component is
                                // known; the value is rejected either way.
                                if(null!=editor)
								Dialogs.showMessage(SwingUtilities.getRoot(editor),
									     LanguageManager.getInstance().format("ID {0} has been used. Please set to another ID",
                                         new String[] { (String)value }), 
						            		LanguageManager.getInstance().translate("Error"),JOptionPane.ERROR_MESSAGE);

								return false;
							}
							else if (retId != 1)
								return false;
						}	
				    	// The change is recorded with CommandHistory before the element is
				    	// modified, and the writing branches below keep the same order.
				    	CommandHistory.getInstance().recordChange(property, modelElement);
                        modelElement.setModelPropertyAsString(name, (String) value);
						return true;
				    }
					else if(property instanceof StringArrayProperty)
					{
						CommandHistory.getInstance().recordChange(property, modelElement);
						modelElement.setModelPropertyAsStringArray(name, (String[]) value);
						return true;
					}
					else if(property instanceof BooleanProperty)
					{
					    // A value that is not a Boolean, including null, skips the write and ends
					    // in the final return false.
					    if(value instanceof Boolean)
						{
                            CommandHistory.getInstance().recordChange(property, modelElement);
                            boolean temp = false;
                            if(value != null)
                            {
                                temp = ((Boolean)value).booleanValue();
                            }
                            // For the unique flag of a Column the change goes through setUnique.
                            // updatingName is set around that call, so any setPropertyValue call
                            // for unique made while setUnique runs takes the plain
                            // setModelPropertyAsBoolean path instead.
                            if (!updatingName && modelElement instanceof Column && "unique".equals(name))
                            {
                                updatingName = true;
                                ((Column)modelElement).setUnique(temp);
                                updatingName = false;
                            }
							else
				            modelElement.setModelPropertyAsBoolean(name, temp);
                            
							return true;
						}
					}
					else if(property instanceof StringProperty)
					{
    					String propertyName = property.getName();
						if("multiplicity".equals(propertyName))
						{					
							// Multiplicity text is normalized by NameUtil.formatMultiplicity
							// before storing, for any element that has a multiplicity string
							// property.
							value = NameUtil.formatMultiplicity((String) value);
						}
						else if("aggregationKind".equals(propertyName))
						{
							// a shared association end is stored as an aggregation
							if(modelElement instanceof AssociationEnd2 && "Shared".equals(value))
							{
								value = "Aggregation";
							}
						}
    					CommandHistory.getInstance().recordChange(property, modelElement);
    					modelElement.setModelPropertyAsStringSelection(
                            name, (String)value);

                        return true;
					}
					else if(property instanceof AttributeModel)
					{
					    // Attribute values are written through the registry's
					    // IntEnumPropertyEditor, which takes the string form. When no editor is
					    // returned, the failure is logged and false returned.
					    IntEnumPropertyEditor editor1 = PropertyEditorRegistry.getInstance().createEditor(modelElement, name);
					    if (null != editor1)
					    {                            
					       editor1.setValue((String) value);
                           return true;
					    }
                        else
                        {
                            Logger.logError("no IntPropertyStringSelection");
                            return false;
                        }
					}
					else if(property instanceof StereotypeProperty)
					{
					    // These property kinds are not written here; the call only reports the tag
					    // as handled.
					    return true;
					}
					else if(property instanceof ModelPropertyReference
							|| property instanceof CompositeModelProperty2)
					{
					    return true;
					}
					else if(property instanceof CompositeModelProperty
							|| property instanceof ChildFilter)
					{
					    return true;
					}
					else if(property instanceof ModelProperty2)
					{
					    return true;
					}
				}
			}
			else if(builder.isSubDiagrams(tag))
			{
			    return true;
			}
			else if(builder.isSpecified(tag))
			{
			    return true;
			}
			else if(("Foreground".equals(tag) || "Background".equals(tag))
					&& isColorSupported(modelElement, context))
			{
				Color color = ((ColoredLabel) value).getColor();
				DiagramCanvas canvas = (DiagramCanvas) context;
				CompoundEdit edit = null;
				// With a current UndoManager2, a MemberColorCommand is added to it and a
				// CompoundEdit labelled Configure Member Color wraps the change. The edit is
				// committed only after the style is updated. With no manager, the color changes
				// without an undo entry.
				UndoManager2 undoManager = UndoManager2.getCurrent();
				if (undoManager != null)
				{
					edit = new CompoundEdit();
					edit.setCommand(new CreateCommand(canvas, "Configure Member Color", 0));
					edit.setState(0);
					undoManager.addCommand(new MemberColorCommand(canvas));
				}
				// Unlike the read path this passes true, and the returned style is used without a
				// null check.
				ColorStyle style = canvas.getColorStyle(modelElement.getId(), true);
				if ("Foreground".equals(tag))
				{
					style.setForeground(color);
				}
				else if ("Background".equals(tag))
				{
					style.setBackground(color);
				}
				if (edit != null)
				{
					edit.commit();
				}
				return true;
			}
			
	    }
	    else
	    {
	        // Same first-colon split and accessor choice as in getPropertyValue; the accessor's
	        // setProperty result is returned.
	        int sep = tag.indexOf(':');
			String prefix = tag.substring(0, sep);
			String suffix = tag.substring(sep + 1);
			
			PropertyAccessor anchor = null;
			
			if(builder.isChildCollection(prefix))
			{
			    String[] names = builder.getChildCollectionNames(prefix);
				anchor = new CompositeElementProxy(modelElement, context, names);
	        }
	        else if(builder.isElement(prefix))
	        {
	            String extendType = builder.getElementName(prefix);
				String extendName = builder.getElementAttribute(prefix);
				anchor = new ModelElementProxy(modelElement, context, 
					extendType, extendName);
	        }
	        else if(builder.isConnectionEnd(prefix))
	        {
	            char end = builder.getConnectionEndDirection(prefix);
	            anchor = new ConnectorEnd((ModelRelationship)modelElement, end);
	            
	        }
	        else if(builder.isGroup(prefix))
	        {
	            // A group prefix recurses with the suffix through the four-argument overload, so
	            // the editor component is not passed on.
	            return setPropertyValue(modelElement, context, suffix, value);
	        }
	        else if(builder.isProperty(prefix))
	        {
	            String propertyName = builder.getPropertyName(prefix);
	                   
	            ModelProperty property = modelElement.getModelPropertyByName(propertyName);
	            if(property instanceof CompositeModelProperty
							|| property instanceof ChildFilter)
				{
	                anchor = new ElementCollectionProperty(modelElement, context, propertyName);
				}
				else
				{
					anchor = new model.property.ElementProperty(modelElement, propertyName);
				}
			}
			
			if(anchor != null)
			{
			    return anchor.setProperty(suffix, value);
			}
	    }
	    
        return false;		
	}
	
	/**
	 * Checks availability with no context, so View and the color tags report false.
	 */
	public static boolean isPropertyAvailable(ModelElement3 modelElement, String tag)
	{
	    return isPropertyAvailable(modelElement, null, tag);
	}
	
	/**
	 * Answers whether a tag applies to the element. Structural kinds, sub-diagrams, specified tags
	 * and Project Management always do. A property tag applies only when the element has that
	 * property, and View, Foreground and Background only with a canvas context that accepts the
	 * element's type. For a prefixed tag, the answer is the accessor's isPropertyReadOnly for the
	 * suffix.
	 */
	public static boolean isPropertyAvailable(ModelElement3 modelElement,
			DiagramElement context, String tag)
	{
		if (modelElement == null)
			return false;		
		
		TagBuilder builder = TagBuilder.getInstance();
	    if((tag.indexOf(':')) == -1)
	    {
	        if(builder.isChildCollection(tag))
	        {		
				return true;
	        }
	        else if(builder.isElement(tag))
	        {
				return true;
	        }
	        else if(builder.isConnectionEnd(tag))
	        {
				return true;            
	        }
	        else if(builder.isGroup(tag))
	        {
	            return true;
	        }
	        else if(builder.isProperty(tag))
			{
			    String name = builder.getPropertyName(tag);
			    ModelProperty property = modelElement.getModelPropertyByName(name);
			    
			    if(property != null)
				{
					return true;		          
				}
			}
			else if(builder.isSubDiagrams(tag))
			{
			    return true;
			}
			else if(builder.isSpecified(tag))
            {
                return true;
            }
			else if("View".equals(tag))
			{
			    if(isColorSupported(modelElement, context))
			    {
			    	return true;
			    }
			}
			else if("Foreground".equals(tag) || "Background".equals(tag))
			{
				if(isColorSupported(modelElement, context))
				{
					return true;
				}
			}
			else if("Project Management".equals(tag))
			{
			    // Project Management is reported for every element, while buildProperties creates
			    // that group only when pmAuthor exists.
			    return true;
			}
	    }
	    else
	    {
	        int sep = tag.indexOf(':');
			String prefix = tag.substring(0, sep);
			String suffix = tag.substring(sep + 1);
			
			PropertyAccessor anchor = null;
			
			if(builder.isChildCollection(prefix))
			{
			    String[] names = builder.getChildCollectionNames(prefix);
				anchor = new CompositeElementProxy(modelElement, context, names);
	        }
	        else if(builder.isElement(prefix))
	        {
	            String extendType = builder.getElementName(prefix);
				String extendName = builder.getElementAttribute(prefix);
				anchor = new ModelElementProxy(modelElement, context, 
					extendType, extendName);
	        }
	        else if(builder.isConnectionEnd(prefix))
	        {
	            char end = builder.getConnectionEndDirection(prefix);
	            anchor = new ConnectorEnd((ModelRelationship)modelElement, end);
	        }
	        else if(builder.isGroup(prefix))
	        {
	            // Group prefixes recurse on the suffix, as in the getter and the setter.
	            return isPropertyAvailable(modelElement, context, suffix);
	        }
	        else if(builder.isProperty(prefix))
	        {
	            String propertyName = builder.getPropertyName(prefix);
	                   
	            ModelProperty property = modelElement.getModelPropertyByName(propertyName);
	            if(property instanceof CompositeModelProperty
							|| property instanceof ChildFilter)
				{
	                anchor = new ElementCollectionProperty(modelElement, context, propertyName);
				}
				else
				{
					anchor = new model.property.ElementProperty(modelElement, propertyName);
				}
			}
			
			if(anchor != null)
			{
			    return anchor.isPropertyReadOnly(suffix);
			}
	    }
	    
        return false;
	}
    
	// the property accessors (ModelElementProxy, ConnectorEnd, ...) reach an element's properties
	// under these names

	public static Object getProperty(ModelElement3 modelElement, String tag)
	{
		return getPropertyValue(modelElement, tag);
	}

	public static Object getProperty(ModelElement3 modelElement, DiagramElement context, String tag)
	{
		return getPropertyValue(modelElement, context, tag);
	}

	public static boolean setProperty(ModelElement3 modelElement, String tag, Object value)
	{
		return setPropertyValue(modelElement, tag, value);
	}

	public static boolean setProperty(ModelElement3 modelElement, DiagramElement context, String tag, Object value)
	{
		return setPropertyValue(modelElement, context, tag, value);
	}

	/** Whether the element has the property: the accessors' third question, as doHasValue asks it. */
	public static boolean isReadOnly(ModelElement3 modelElement, String tag)
	{
		return isPropertyAvailable(modelElement, tag);
	}

	public static boolean isReadOnly(ModelElement3 modelElement, DiagramElement context, String tag)
	{
		return isPropertyAvailable(modelElement, context, tag);
	}

	@Override
	protected Object doGetValue(String tag)
	{
		// Name yields the element itself rather than a string.
		if("Name".equals(tag))
		{
			return modelElement;
		}
		
		return getPropertyValue(modelElement, context, tag);
	}
	
	@Override
	protected boolean doSetValue(String tag, Object value)
	{
		// Renaming goes through RenameDispatcher instead of setPropertyValue, and is reported as
		// accepted whatever the dispatcher does.
		if("Name".equals(tag))
		{
            RenameDispatcher.getInstance().rename(modelElement, (String)value);
			return true;
		}
		
		return setPropertyValue(modelElement, context, tag, value);
	}
	
	@Override
	protected boolean doHasValue(String tag)
	{
		// Name is always reported available, even for elements that got no Name entry.
		if("Name".equals(tag))
		{
			return true;
		}
		
		return isPropertyAvailable(modelElement, context, tag);
	}
	
    
	public ModelElement3 getModelElement()
	{
		return modelElement;
	}
	
	@Override
	public void dispose()
	{
		// The superclass is disposed first. Removing the listener is guarded, so a failure is only
		// logged, and the element reference is still cleared afterwards.
		super.dispose();
    	
        try
        {
            if (this.modelElement != null)
            {
                this.modelElement.removePropertyChangeListener(this.modelListener);
                this.modelListener = null;
            }
        }
        catch (Exception e)
        {
            Logger.logException(e);
        }
        
    	this.modelElement = null;
	}
    
    /**
     * Same element as getModelElement, so it is null after dispose.
     */
    @Override
    public Object getTarget()
    {
        return modelElement;
    }
    
	public DiagramElement getContext()
	{
		return context;
	}
	
	@Override
	boolean isEditable()
	{
        // Editing is allowed unless there is a context with a diagram and that diagram reports
        // itself not modifiable; no context or no diagram means editable.
        boolean isAllowModifyForLocked = true;
        DiagramElement context = getContext();
        if (context != null)
        {
            Diagram2 diagram = context.getDiagram();
            if (diagram != null)
            {
                isAllowModifyForLocked = diagram.isModifiable();
            }
        }
        
    	return isAllowModifyForLocked;
    	
	}
    
	@Override
	public boolean accepts(ElementProperty element)
    {    	
    	// Returns false after dispose, when the element refuses changes under a lock, or when the
    	// context's diagram does.
    	if(this.getModelElement() == null)
    		return false;
    	if((this.getModelElement() != null)&&(!this.getModelElement().isAllowModifyForLocked())
    			||((this.context != null)&&!this.context.getDiagram().isAllowModifyForLocked()))
    	{
    		return false;
    	}    	    		    	
    	return true;
    }
    
    /**
     * Lists the element's PropertySet tags as ColumnExportStyle descriptors of tag and UI type. It
     * uses the same mapping as buildProperties, but without prefixes, without a User ID entry and
     * without removing duplicates. A missing property, an attribute with no registered editor or
     * an unmatched class leaves the type null, and that tag is skipped. The Project Management
     * group with its eight items is appended for every element, and null is returned when no
     * PropertySet is created.
     */
    public static List getPropertyDescriptors(ModelElement3 modelElement)
    {
        List list = new ArrayList();

        TagBuilder builder = TagBuilder.getInstance();
        PropertySet ps = CategoryFactory.getInstance().createPresenter(modelElement);
        if (ps != null)
        {
        int count = ps.count();
        
        for (int i = 0; i < count; i++)
        {
            String tag = ps.nameAt(i);
            
            String type = null;
    
            if (builder.isChildCollection(tag))
            {
                type = "ChildElementCollectionData";
            }
            else if(builder.isElement(tag))
            {
                type = "ElementData";
            }
            else if(builder.isConnectionEnd(tag))
            {
                type = "ConnectionEndData";
            }
            else if(builder.isGroup(tag))
            {
                type = "Group";
            }
            else if(builder.isProperty(tag))
            {
                ModelProperty property 
                    = modelElement.getModelPropertyByName(builder.getPropertyName(tag));
                
                if(property != null)
                {
                    if(property instanceof ExpressionProperty)
                    {
                        type = "String";
                    }else if (property instanceof StringArrayProperty)
                    {
                        type = "StringArray";
                    }
                    else if(property instanceof BooleanProperty)
                    {
                        type = "Boolean";
                    }
                    else if(property instanceof StringProperty)
                    {
                        type = "StringSelection";
                    }
                    else if(property instanceof AttributeModel)
                    {
                        if (PropertyEditorRegistry.getInstance().hasEditor(modelElement, property.getName()))
                        {
                            type = "StringSelection";
                        }
                    }
                    else if(property instanceof StereotypeProperty)
                    {
                        type = "ElementStereotypes";
                    }
                    else if(property instanceof ModelPropertyReference
                        || property instanceof CompositeModelProperty2 || property instanceof MetaModelProperty)
                    {
                        if("specification".equals(property.getName()))
                        {
                            type = "PropertyNoNameValueSpecificationElementData";
                        }
                        else
                        {
                            type = "PropertyElementData";
                        }   
                        
                    }
                    else if(property instanceof CompositeModelProperty 
                        || property instanceof ChildFilter)
                    {
                        boolean isValueSpecialHandle = false;
                        String propertyName = property.getName();
                        if ("categories".equals(propertyName)
                                || "ioRules".equals(propertyName)
                                || "performer".equals(propertyName))
                        {
                            ChildFilter filter = (ChildFilter)property;
                            String[] allowModels = filter.getAllowModelTypes();
                            if (allowModels != null && allowModels.length == 1
                                    && "ValueSpecification".equals(allowModels[0]))
                            {
                                isValueSpecialHandle = true;
                            }
                        }
                        if (isValueSpecialHandle)
                        {
                            type = "PropertyElementCollectionSpecialHandleValueSpecificationData";
                        }
                        else
                        {
                            type =  "PropertyElementCollectionData";
                        }      
                    }
                    else if(property instanceof ModelProperty2)
                    {
                        type = "TextMetaModelElementData";
                    }
                }
            }
            else if(builder.isSubDiagrams(tag))
            {
                type = "SubDiagrams";
            }
            else if (builder.isSpecified(tag))
            {
                type = "SpecifiedData";
            }
        
            if(type != null)
            {
                list.add(new ColumnExportStyle(tag, type));
            }
        }
        
        list.add(new ColumnExportStyle("Project Management","Group", getProjectManagementItems(modelElement)));
        
            return list;	
        }	
            return null;
    }
    
    /**
     * Eight entries: the seven pm properties through ModelElementReferenceDescriptor, and Author
     * through ConstructedStringValueProperty. The time entries that buildProperties adds are not
     * included.
     */
    private static ColumnExportStyle[] getProjectManagementItems(ModelElement3 modelElement)
    {
        return new ColumnExportStyle[] {
            new ColumnExportStyle("Iteration", "pmModelProperty", new ModelElementReferenceDescriptor(modelElement, "pmIteration")),
            new ColumnExportStyle("Phase", "pmModelProperty", new ModelElementReferenceDescriptor(modelElement, "pmPhase")),
            new ColumnExportStyle("Discipline", "pmModelProperty", new ModelElementReferenceDescriptor(modelElement, "pmDiscipline")),
            new ColumnExportStyle("Version", "pmModelProperty", new ModelElementReferenceDescriptor(modelElement, "pmVersion")),
            new ColumnExportStyle("Priority", "pmModelProperty", new ModelElementReferenceDescriptor(modelElement, "pmPriority")),
            new ColumnExportStyle("Status", "pmModelProperty", new ModelElementReferenceDescriptor(modelElement, "pmStatus")),
            new ColumnExportStyle("Difficulty", "pmModelProperty", new ModelElementReferenceDescriptor(modelElement, "pmDifficulty")),
            new ColumnExportStyle("Author", "StringSelection",
                new ConstructedStringValueProperty(ModelAuthorEditor.class, 
                modelElement, ModelElement3.class))
            };
    }
    
	/**
	 * Builds the View group from the color items directly under this source.
	 */
	private void initViewItems()
	{
		this.addItems(getColorItems(), this);
	}
	
	/**
	 * Creates one group named View under parent and one child per item, with the item's name, UI
	 * type and value holder. Null or empty items create nothing, and a null group from the factory
	 * skips the children.
	 */
	private void addItems(ColumnExportStyle[] items, Object parent)
	{
		if (items == null || items.length <= 0)
			return;
		
		ElementProperty proManProperty = 
			PropertyFactory.getInstance().createProperty(parent, "View", "", "Group");
		if (proManProperty != null)
		{
			for (ColumnExportStyle stack : items)
			{
                String name = stack.getName();
                String uiType = stack.getType();
                PropertyValueHolder column = stack.getValueHolder();

				PropertyFactory.getInstance().createProperty(proManProperty, name, 
						"", uiType, column);
			}
		}		
	}
	
	/**
	 * Two items, Foreground and Background, both of UI type CompartmentColorModel and built
	 * without a value-holder argument. getPropertyValue and setPropertyValue handle these two
	 * names as tags.
	 */
	private static ColumnExportStyle[] getColorItems()
	{		
		return new ColumnExportStyle[]
{
	new ColumnExportStyle("Foreground", "CompartmentColorModel"),
	        new ColumnExportStyle("Background", "CompartmentColorModel")
   };
	}
	
	/**
	 * True only when the context is a DiagramCanvas and the filter built for that canvas accepts
	 * the element's model type. A new filter is built on each call, and a null filter counts as
	 * unsupported.
	 */
	private static boolean isColorSupported(ModelElement3 modelElement, DiagramElement context)
	{
		if(context instanceof DiagramCanvas)
		{
			ModelTypeFilter filter = new ModelTypeFilterBuilder().build((DiagramCanvas)context);
			if(filter != null)
			{
				if(filter.accepts(modelElement.getModelType()))
				{
					return true;
				}
			}
		}
		return false;
	}
}
