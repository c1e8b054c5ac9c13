/*
 * Creates the property-grid row object for one named value, choosing the concrete row class from
 * an editor-type string. It also registers, once, with the JIDE cell editor and renderer managers
 * the shared editor, renderer and context that each row class exposes as static fields.
 * createProperty resolves the parent argument into a property source and an optional parent row.
 * buildProperty then reads the value, either from a supplied PropertyValueHolder or from the
 * source, and casts it to the type the chosen row class expects. createModelProperty is a separate
 * entry point that always builds a ModelIntegerProperty bound to a model element field.
 */
package app.property;

import app.editors.TransparencyStyle;
import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.CellRendererManager;

import java.awt.Color;

import app.editors.FilePathChoice;
import app.data.IntData;
import app.diagram2.ElementPropertyNode;
import app.diagram2.PropertySource;
import app.diagram2.StyledElementProperties;
import app.model.Classifier2;
import app.model.ModelElement3;
import model.property.ColoredLabel;
import model.property.CompositeElementProxy;
import model.property.ConnectorEnd;
import model.property.DefinitionStyle;
import model.property.ElementCollectionProperty;
import model.property.ElementLookup;
import model.property.ElementNameProvider;
import model.property.ElementReference;
import model.property.ElementSelection;
import model.property.ModelElementProxy;
import model.property.TextProperty;
import model.property.UserProperty;
import app.style.Attributes2;
import app.fill.FillStyle;
import app.style.FontStyle;
import app.model.helpers.TagBuilder;
import app.ui.property.ChoiceModel;
import app.util.Logger;

public class PropertyFactory implements ElementTypeNames {

    /**
     * Eager singleton: the instance, and with it every editor and renderer registration, is
     * created when the class is initialized. Registration therefore happens once, before any
     * getInstance caller can build a row.
     */
    private static PropertyFactory instance= new PropertyFactory();

    public static PropertyFactory getInstance() {
        return instance;
    }

    /**
     * Editors are registered before renderers. Each registration reads static fields of the row
     * classes, which initializes those classes and their shared editor instances.
     */
    private PropertyFactory() {
        registerEditors();
        registerRenderers();
    }

    /**
     * Each JIDE registration is keyed by value class plus EditorContext, so the same class can
     * appear several times with different contexts. Here String.class is mapped under the
     * StringProperty, ConstantStringProperty and FilePathProperty contexts, and Object.class under
     * NameProperty's context.
     */
    private void registerRenderers() {
        CellRendererManager.registerRenderer(GroupProperty.class, GroupProperty.groupModel, GroupProperty.editorContext);
        CellRendererManager.registerRenderer(String.class, StringProperty.stringRenderer, StringProperty.stringContext);
        CellRendererManager.registerRenderer(Boolean.class, BooleanProperty2.renderer, BooleanProperty2.editorContext);
        CellRendererManager.registerRenderer(FillStyle.class, FillColorProperty.colorModel, FillColorProperty.editorContext);
        CellRendererManager.registerRenderer(Color.class, ColorProperty.renderer, ColorProperty.editorContext);
        CellRendererManager.registerRenderer(DefinitionStyle.class, ConnectorColorProperty.renderer, ConnectorColorProperty.editorContext);
        CellRendererManager.registerRenderer(Attributes2.class, LineModelProperty.lineModel, LineModelProperty.editorContext);
        CellRendererManager.registerRenderer(FontStyle.class, ElementFontEditor.fontUtils, ElementFontEditor.elementFontContext);
        CellRendererManager.registerRenderer(Integer.class, TransparencyProperty.tableCellRenderer, TransparencyProperty.editorContext);
        CellRendererManager.registerRenderer(ChoiceModel.class, StringSelectionProperty.stringSelectionRenderer, StringSelectionProperty.stringSelectionContext);
        CellRendererManager.registerRenderer(ElementSelection.class, ElementStereotypesEditor.stereotypesRenderer, ElementStereotypesEditor.elementStereotypesContext);
        CellRendererManager.registerRenderer(String.class, ConstantStringProperty.renderer, ConstantStringProperty.editorContext);
        CellRendererManager.registerRenderer(IntData.class, IntegerDataProperty.dataModel, IntegerDataProperty.editorContext);
        CellRendererManager.registerRenderer(Object.class, NameProperty.nameModel, NameProperty.editorContext);
        CellRendererManager.registerRenderer(CompositeElementProxy.class, ChildElementProperty.renderer, ChildElementProperty.editorContext);
        CellRendererManager.registerRenderer(model.property.ElementProperty.class, PropertyElementProperty.elementModel, PropertyElementProperty.editorContext);
        CellRendererManager.registerRenderer(ElementCollectionProperty.class, PropertyElementCollectionProperty.collectionModel, PropertyElementCollectionProperty.editorContext);
        CellRendererManager.registerRenderer(ModelElement3.class, SubDiagramsProperty.subDiagramsRenderer, SubDiagramsProperty.subDiagramsContext);
        CellRendererManager.registerRenderer(ConnectorEnd.class, ConnectionEndProperty.renderer, ConnectionEndProperty.editorContext);
        CellRendererManager.registerRenderer(TextProperty.class, NamedElementProperty.renderer, NamedElementProperty.editorContext);
        CellRendererManager.registerRenderer(ModelElementProxy.class, ElementNameEditor.nameRenderer, ElementNameEditor.elementEditorContext);
        CellRendererManager.registerRenderer(ElementReference.class, SpecifiedDataProperty.specifiedDataRenderer, SpecifiedDataProperty.specifiedDataContext);
        CellRendererManager.registerRenderer(String.class, FilePathProperty.tableCellRenderer, FilePathProperty.editorContext);
        // String[] values use the same FilePathProperty renderer and context as String file paths.
        CellRendererManager.registerRenderer(String[].class, FilePathProperty.tableCellRenderer, FilePathProperty.editorContext);
        CellRendererManager.registerRenderer(ColoredLabel.class, CompartmentColorProperty.renderer, CompartmentColorProperty.editorContext);
        CellRendererManager.registerRenderer(ElementLookup.class, PmModelDataProperty.pmModelData, PmModelDataProperty.editorContext);
        CellRendererManager.registerRenderer(UserProperty.class, UserIdProperty.renderer, UserIdProperty.editorContext);
        CellRendererManager.registerRenderer(ElementNameProvider.class, ViewpointProperty.renderer, ViewpointProperty.editorContext);
    }

    /**
     * The editor registrations mirror the renderer list one for one. There are two extra
     * Object.class entries, for tagged values and requirement attributes, which get an editor but
     * no renderer here.
     */
    private void registerEditors() {
        CellEditorManager.registerEditor(GroupProperty.class, GroupProperty.editorFactory, GroupProperty.editorContext);
        CellEditorManager.registerEditor(String.class, StringProperty.stringEditorFactory, StringProperty.stringContext);
        CellEditorManager.registerEditor(Boolean.class, BooleanProperty2.editorFactory, BooleanProperty2.editorContext);
        CellEditorManager.registerEditor(FillStyle.class, FillColorProperty.editorFactory, FillColorProperty.editorContext);
        CellEditorManager.registerEditor(Color.class, ColorProperty.editorFactory, ColorProperty.editorContext);
        CellEditorManager.registerEditor(DefinitionStyle.class, ConnectorColorProperty.editorFactory, ConnectorColorProperty.editorContext);
        CellEditorManager.registerEditor(Attributes2.class, LineModelProperty.editorFactory, LineModelProperty.editorContext);
        CellEditorManager.registerEditor(FontStyle.class, ElementFontEditor.elementFontFactory, ElementFontEditor.elementFontContext);
        CellEditorManager.registerEditor(Integer.class, TransparencyProperty.editorFactory, TransparencyProperty.editorContext);
        CellEditorManager.registerEditor(ChoiceModel.class, StringSelectionProperty.stringSelectionEditorFactory, StringSelectionProperty.stringSelectionContext);
        CellEditorManager.registerEditor(ElementSelection.class, ElementStereotypesEditor.elementStereotypesFactory, ElementStereotypesEditor.elementStereotypesContext);
        CellEditorManager.registerEditor(String.class, ConstantStringProperty.editorFactory, ConstantStringProperty.editorContext);
        CellEditorManager.registerEditor(IntData.class, IntegerDataProperty.editorFactory, IntegerDataProperty.editorContext);
        CellEditorManager.registerEditor(Object.class, NameProperty.editorFactory, NameProperty.editorContext);
        CellEditorManager.registerEditor(CompositeElementProxy.class, ChildElementProperty.editorFactory, ChildElementProperty.editorContext);
        CellEditorManager.registerEditor(model.property.ElementProperty.class, PropertyElementProperty.editorFactory, PropertyElementProperty.editorContext);
        CellEditorManager.registerEditor(ElementCollectionProperty.class, PropertyElementCollectionProperty.editorFactory, PropertyElementCollectionProperty.editorContext);
        CellEditorManager.registerEditor(ModelElement3.class, SubDiagramsProperty.subDiagramsEditorFactory, SubDiagramsProperty.subDiagramsContext);
        CellEditorManager.registerEditor(ConnectorEnd.class, ConnectionEndProperty.editorFactory, ConnectionEndProperty.editorContext);
        CellEditorManager.registerEditor(TextProperty.class, NamedElementProperty.editorFactory, NamedElementProperty.editorContext);
        CellEditorManager.registerEditor(ModelElementProxy.class, ElementNameEditor.elementEditorFactory, ElementNameEditor.elementEditorContext);
        CellEditorManager.registerEditor(ElementReference.class, SpecifiedDataProperty.specifiedDataEditorFactory, SpecifiedDataProperty.specifiedDataContext);
        CellEditorManager.registerEditor(String.class, FilePathProperty.editorFactory, FilePathProperty.editorContext);
        CellEditorManager.registerEditor(String[].class, FilePathProperty.editorFactory, FilePathProperty.editorContext);
        CellEditorManager.registerEditor(ColoredLabel.class, CompartmentColorProperty.editorFactory, CompartmentColorProperty.editorContext);
        CellEditorManager.registerEditor(ElementLookup.class, PmModelDataProperty.editorFactory, PmModelDataProperty.editorContext);
        CellEditorManager.registerEditor(UserProperty.class, UserIdProperty.editorFactory, UserIdProperty.editorContext);
        CellEditorManager.registerEditor(ElementNameProvider.class, ViewpointProperty.editorFactory, ViewpointProperty.editorContext);
        CellEditorManager.registerEditor(Object.class, TaggedValuesProperty.taggedValuesEditorFactory, TaggedValuesProperty.taggedValuesContext);
        CellEditorManager.registerEditor(Object.class, RequirementAttributesProperty.attributeEditorFactory, RequirementAttributesProperty.attributeContext);
    }

    /**
     * Shorthand with no value holder, so the value must come from the parent's property source; if
     * the source has no value under aName, the result is null.
     */
    public ElementProperty createProperty(Object aParent, String aName, String aDisplay, String anEditorType) {
        return createProperty(aParent, aName, aDisplay, anEditorType, null);
    }

    /**
     * Returns null when the parent cannot be resolved; otherwise returns the result of
     * buildProperty, which can also be null.
     */
    public ElementProperty createProperty(Object aParent, String aName, String aDisplay, String anEditorType, PropertyValueHolder aValueHolder) {
        PropertySource source= null;
        ParentProperty parent= null;
        ElementProperty theResult= null;

        // ParentProperty is tested before PropertySource, so an object of both types is treated as
        // a parent row, and its own model is used as the source.
        if (aParent instanceof ParentProperty) {
            parent= (ParentProperty)aParent;
            source= parent.getModel();
        } else if (aParent instanceof PropertySource) {
            source= (PropertySource)aParent;
        } else if (aParent == null) {
            NullPointerException npe= new NullPointerException("PropertyFactory.createProperty null parent: ");
            Logger.logError(npe);
            return null;
        } else {
            Logger.logWarning("Not support this class to be parent: " + aParent.getClass().getName());
            return null;
        }

        theResult= buildProperty(source, parent, aName, aDisplay, anEditorType, aValueHolder);
        return theResult;
    }

    private ElementProperty buildProperty(PropertySource source, ParentProperty parent, String aName, String aDisplay, String anEditorType, PropertyValueHolder aValueHolder) {
        ElementProperty theResult= null;

        PropertySource theSource= source;

        // A row is built only when there is a value to show: either a holder was passed or the
        // source reports a value for aName. Otherwise, and also for an editor type that matches no
        // branch below, the method returns null.
        if ((aValueHolder != null || theSource.hasValue(aName))) {
            Object value= null;
            // A supplied holder takes precedence over the source, even when the source also has a
            // value under the same name.
            if (aValueHolder != null) {
                value= aValueHolder.getValue();
            } else {
                value= theSource.getValue(aName);
            }
            // Each branch calls equals on the literal, so a null editor type matches nothing and
            // gives null. The casts are not checked against the editor type, so a value of another
            // class raises ClassCastException out of createProperty.
            if ("Group".equals(anEditorType)) {
                theResult= new GroupProperty(source, parent, aName, aDisplay);
            } else if ("String".equals(anEditorType)) {
                // A plain "String" row becomes a selection row when the stored value is a
                // ChoiceModel; any other value must be a String or null.
                if (value instanceof ChoiceModel) {
                    theResult= new StringSelectionProperty(source, parent, aName, aDisplay, (ChoiceModel)value);
                } else {
                    theResult= new StringProperty(source, parent, aName, aDisplay, (String)value);
                }
            } else if ("StringArray".equals(anEditorType)) {
                theResult= new StringArrayProperty(source, parent, aName, aDisplay, (String[])value);
            } else if ("Boolean".equals(anEditorType)) {
                // "Grid:Visible" always gets a BooleanProperty with a null initial value, whatever
                // value is stored, while every other boolean name uses BooleanProperty2.
                if ("Grid:Visible".equals(aName)) {
                    theResult= new BooleanProperty(source, parent, aName, aDisplay, (Boolean)null);
                } else {
                    // An Object[] value is never passed to the row; the row receives null instead.
                    // The same rule recurs below for FillColor, LineModel, ElementFont,
                    // Transparency and StringSelection, and for an ElementLookup[] in
                    // pmModelProperty.
                    if (value instanceof Object[]) {
                        theResult= new BooleanProperty2(source, parent, aName, aDisplay, null);
                    } else {
                        theResult= new BooleanProperty2(source, parent, aName, aDisplay, (Boolean)value);
                    }
                }
            } else if ("Color".equals(anEditorType)) {
                theResult= new ColorProperty(source, parent, aName, aDisplay, (Color)value);
            } else if ("ConnectorBackgroundColor".equals(anEditorType)) {
                theResult= new ConnectorColorProperty(source, parent, aName, aDisplay, (DefinitionStyle)value);
            } else if ("FillColor".equals(anEditorType)) {
                if (value instanceof Object[]) {
                    theResult= new FillColorProperty(source, parent, aName, aDisplay, null);
                } else {
                    theResult= new FillColorProperty(source, parent, aName, aDisplay, (FillStyle)value);
                }
            } else if ("LineModel".equals(anEditorType)) {
                if (value instanceof Object[]) {
                    theResult= new LineModelProperty(source, parent, aName, aDisplay, null);
                } else {
                    theResult= new LineModelProperty(source, parent, aName, aDisplay, (Attributes2)value);
                }
            } else if ("ElementFont".equals(anEditorType)) {
                if (value instanceof Object[]) {
                    theResult= new ElementFontEditor(source, parent, aName, aDisplay, null);
                } else {
                    theResult= new ElementFontEditor(source, parent, aName, aDisplay, (FontStyle)value);
                }
            } else if ("Transparency".equals(anEditorType)) {
                if (value instanceof Object[]) {
                    theResult= new TransparencyProperty(source, parent, aName, aDisplay, null);
                } else {
                    theResult= new TransparencyProperty(source, parent, aName, aDisplay, (TransparencyStyle)value);
                }
            } else if ("StringSelection".equals(anEditorType)) {
                // StringSelectionProperty itself keeps only the ChoiceModel's current value
                // string.
                if (value instanceof Object[]) {
                    theResult= new StringSelectionProperty(source, parent, aName, aDisplay, null);
                } else {
                    theResult= new StringSelectionProperty(source, parent, aName, aDisplay, (ChoiceModel)value);
                }
            } else if ("ElementStereotypes".equals(anEditorType)) {
                theResult= new ElementStereotypesEditor(source, parent, aName, aDisplay, (ElementSelection)value);
            } else if ("ConstantString".equals(anEditorType)) {
                theResult= new ConstantStringProperty(source, parent, aName, aDisplay, (String)value);
            } else if ("IntData".equals(anEditorType)) {
                theResult= new IntegerDataProperty(source, parent, aName, aDisplay, (IntData)value);
            } else if ("Name".equals(anEditorType)) {
                theResult= new NameProperty(source, parent, aName, aDisplay, value);
            } else if ("ChildElementCollectionData".equals(anEditorType)) {
                theResult= new ChildElementProperty(source, parent, aName, aDisplay, (CompositeElementProxy)value);
            } else if ("PropertyElementData".equals(anEditorType)) {
                boolean handled= false;
                // The value must be a non-null model.property.ElementProperty here, because its
                // property name is read to pick the row class.
                model.property.ElementProperty ep= (model.property.ElementProperty)value;
                // For "taggedValues", the owning model element is looked up from a
                // StyledElementProperties or ElementPropertyNode source; any other source leaves
                // it null.
                if ("taggedValues".equals(ep.getPropertyName())) {
                    ModelElement3 el= null;
                    if (source instanceof StyledElementProperties) {
                        el= ((StyledElementProperties)source).getElement4().getModelElement();
                    } else if (source instanceof ElementPropertyNode) {
                        el= ((ElementPropertyNode)source).getModelElement();
                    }

                    // Example: a source whose element has model type "Requirement" and is a
                    // Classifier2 gets a RequirementAttributesProperty. A null element, another
                    // model type or a non-Classifier2 falls through to TaggedValuesProperty, which
                    // then receives the possibly null element.
                    if (el != null && "Requirement".equals(el.getModelType()) && el instanceof Classifier2){
                        theResult= new RequirementAttributesProperty(source, parent, aName, aDisplay, (model.property.ElementProperty)value, (Classifier2)el);
                        handled= true;
                    } else {
                        theResult= new TaggedValuesProperty(source, parent, aName, aDisplay, (model.property.ElementProperty)value, el);
                        handled= true;
                    }
                } else if ("templateTypeBindInfo".equals(ep.getPropertyName())) {
                    theResult= new TemplateInfoProperty(source, parent, aName, aDisplay, (model.property.ElementProperty)value);
                    handled= true;
                }
                // handled stays false only when the property name is neither "taggedValues" nor
                // "templateTypeBindInfo", and then the generic PropertyElementProperty is used.
                if (!handled)
                    theResult= new PropertyElementProperty(source, parent, aName, aDisplay, (model.property.ElementProperty)value);
            } else if ("PropertyNoNameValueSpecificationElementData".equals(anEditorType)) {
                // The two NoNameValueSpecification editor types map straight to their own row
                // classes, without the property-name check done for PropertyElementData.
                theResult= new NoNameValueSpecificationProperty(source, parent, aName, aDisplay, (model.property.ElementProperty)value);
            } else if ("PropertyElementCollectionData".equals(anEditorType)) {
                theResult= new PropertyElementCollectionProperty(source, parent, aName, aDisplay, (ElementCollectionProperty)value);
            } else if ("PropertyElementCollectionSpecialHandleValueSpecificationData".equals(anEditorType)) {
                theResult= new NoNameValueSpecificationCollectionProperty(source, parent, aName, aDisplay, (ElementCollectionProperty)value);
            } else if ("SubDiagrams".equals(anEditorType)) {
                theResult= new SubDiagramsProperty(source, parent, aName, aDisplay, (ModelElement3)value);
            } else if ("ConnectionEndData".equals(anEditorType)) {
                theResult= new ConnectionEndProperty(source, parent, aName, aDisplay, (ConnectorEnd)value);
            } else if ("TextMetaModelElementData".equals(anEditorType)) {
                theResult= new NamedElementProperty(source, parent, aName, aDisplay, (TextProperty)value);
            } else if ("ElementData".equals(anEditorType)) {
                theResult= new ElementNameEditor(source, parent, aName, aDisplay, (ModelElementProxy)value);
            } else if ("ElementNoNameValueSpecificationData".equals(anEditorType)) {
                theResult= new ElementRefEditor(source, parent, aName, aDisplay, (ModelElementProxy)value);
            } else if ("SpecifiedData".equals(anEditorType)) {
                theResult= new SpecifiedDataProperty(source, parent, aName, aDisplay, (ElementReference)value);
            } else if ("FilePath".equals(anEditorType)) {
                theResult= new FilePathProperty(source, parent, aName, aDisplay, (FilePathChoice)value);
            } else if ("CompartmentColorModel".equals(anEditorType)) {
                theResult= new CompartmentColorProperty(source, parent, aName, aDisplay, (ColoredLabel)value);
            } else if ("pmModelProperty".equals(anEditorType)) {
                if (value instanceof ElementLookup[]) {
                    theResult= new PmModelDataProperty(source, parent, aName, aDisplay, null);
                } else {
                    theResult= new PmModelDataProperty(source, parent, aName, aDisplay, (ElementLookup)value);
                }
            } else if ("pmTimeProperty".equals(anEditorType)) {
                // The raw value is cast to String for DateProperty, so a time value must be stored
                // as text.
                DateProperty dateProperty= new DateProperty(source, parent, aName, aDisplay, (String)value);
                theResult= dateProperty;
            } else if ("userIdProperty".equals(anEditorType)) {
                UserProperty up= (UserProperty)value;
                theResult= new UserIdProperty(source, parent, aName, aDisplay, up);
            } else if ("viewpointProperty".equals(anEditorType)) {
                ElementNameProvider vpp= (ElementNameProvider)value;
                theResult= new ViewpointProperty(source, parent, aName, aDisplay, vpp);
            }
        }

        // Every built row gets the holder, including null when none was passed. Example:
        // createProperty(source, "x", "X", "FillColor") on a source holding a FillStyle returns a
        // FillColorProperty whose holder is set to null.
        if (theResult != null)
            theResult.setValueHolder(aValueHolder);

        return theResult;
    }

    /**
     * Builds a ModelIntegerProperty for field aFieldName of anElement; the new row is neither
     * stored nor returned by this method.
     */
    public void createModelProperty(Object aParentForModelProperty, ModelElement3 anElement, String aFieldName, String displayName) {
        // The row's internal name is the field name passed through TagBuilder.toLowerDisplayName,
        // while displayName is used as given.
        String modelPropertyName= TagBuilder.getInstance().toLowerDisplayName(aFieldName);
        PropertySource ps= null;
        ElementProperty parent= null;
        // Unlike createProperty, this tests PropertySource first, which gives a null parent. Any
        // ElementProperty, not only a ParentProperty, can supply both parent and source. Null or
        // any other type logs a NullPointerException and creates nothing.
        if (aParentForModelProperty instanceof PropertySource) {
            ps= (PropertySource)aParentForModelProperty;
        } else if (aParentForModelProperty instanceof ElementProperty) {
            parent= (ElementProperty)aParentForModelProperty;
            ps= parent.getModel();
        } else {
            NullPointerException npe= new NullPointerException("aParentForModelProperty wrong");
            Logger.logError(npe);
            return;
        }
        new ModelIntegerProperty(ps, parent, modelPropertyName, displayName, anElement, aFieldName);
    }
}
