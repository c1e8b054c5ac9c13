/*
 * Presents an attribute or association-end element as strings and flags for text editing. Its name
 * or nickname, type, modifier, multiplicity, visibility and initial value are read straight from
 * the element, while the final flag lives on a separate code-detail element. Every setter first
 * registers the affected property or edit with the current UndoManager when one exists, is enabled
 * and is not running, and then writes. Detail elements are created only when a setter asks for
 * one. The text held by setComment is used by setTypeModifier as a prefix for the modifier it
 * stores.
 */
package app.template;

import java.util.Objects;

import app.undo4.UndoManager2;
import app.undo.ChangeEvent2;
import app.edit.RenameEdit;
import app.model.AssociationEnd3;
import app.model.BooleanProperty;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.model.ModelRepository2;
import app.model.NameUtil;
import app2.meta.NamedAttributeElement;
import app.model.OperationElement;
import model.bye.Element2;

/**
 * Текстовая обертка свойств Attribute и AssociationEnd
 */
public class AttributeWrapper extends TemplateBinding implements TypeDescriptor, VisibilityLevel {
    private final ModelElement3 element;
    private final boolean useNickname;
    /**
     * Text set through setComment and returned by getComment; setTypeModifier prepends it,
     * trimmed, to the value it stores.
     */
    private String overrideText;

    public AttributeWrapper(ModelElement3 element, boolean useNickname) {
        super();
        this.element = element;
        this.useNickname = useNickname;
    }

    public boolean isUseNickname() {
        return this.useNickname;
    }

    @Override
    public ModelElement3 getModelElement() {
        return this.element;
    }

    private ModelProperty2 findTypeProperty() {
        return this.getElementProperty(this.element, "type");
    }

    /**
     * A composite "templateTypeBindInfo" element takes precedence: when it is present the type
     * text is built from it, and only otherwise from the plain "type" property. The format code,
     * the nickname choice and the search scope are passed through either way.
     */
    public String formatTypes(short defaultFormat, ModelElement3 searchScope) {
        ModelElement3 binder = this.element.getModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo");
        if(binder != null) {
            return this.formatTypeName(binder, defaultFormat, this.useNickname, searchScope);
        }

        ModelProperty2 property = this.findTypeProperty();
        return this.formatProperty(property, defaultFormat, this.useNickname, searchScope);
    }

    public String getTypeText() {
        // Uses format code 0 and a null search scope.
        return this.formatTypes((short) 0, null);
    }

    public void applyTypeInfo(Element2 scope) {
        this.applyTemplateBinding(scope, this.findTypeProperty(), this.findTypeModifier(), this.useNickname);
    }

    private ModelProperty findTypeModifier() {
        return this.getAssociationEndProperty(this.element, "typeModifier");
    }

    /**
     * With create set to false this only reads, so a missing "dotnetCodeDetail" element gives
     * null. With create set to true, a missing element is made as a DotNetAttributeCodeDetail in
     * the element's repository. Its creation and the old composite property are registered for
     * undo before the new element is attached.
     */
    private BooleanProperty findFinalProperty(boolean create) {
        ModelElement3 codeDetail = this.element.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
        if(codeDetail == null && create) {
            codeDetail = this.element.getModelRepository().createElement("DotNetAttributeCodeDetail");

            UndoManager2 m = UndoManager2.getCurrent();
            if(m != null && m.isEnabled() && !m.isRunning()) {
                m.remember(new ChangeEvent2(codeDetail, true));
                m.remember(this.element.getModelPropertyByName("dotnetCodeDetail"));
            }

            this.element.setModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail", codeDetail);
        }

        BooleanProperty finalProperty = null;
        if(codeDetail != null) {
            // The "final" property is cast to BooleanProperty, so the detail element is expected
            // to carry it as a boolean.
            finalProperty = (BooleanProperty) codeDetail.getModelPropertyByName("final");
        }

        return finalProperty;
    }

    public String getSuffix() {
        ModelProperty property = this.findTypeModifier();
        return property.getValueAsString();
    }

    /**
     * Example: with the comment " const " and the value "&", the stored text is "const&". With no
     * comment and the value "*", it is "*". A null value stores the trimmed comment alone, and
     * when both are null, null is written.
     */
    public void setTypeModifier(String value) {
        ModelProperty property = this.findTypeModifier();

        String notation = this.getComment();
        if(notation != null) {
            notation = notation.trim();
        }

        if(value != null) {
            // добавляем к тому, что было записано в уточнении
            if(notation == null) {
                notation = value;
            } else {
                notation = notation + value;
            }
        }

        UndoManager2 m = UndoManager2.getCurrent();
        if(m != null && m.isEnabled() && !m.isRunning()) {
            m.remember(property);
        }

        property.setText(notation);
    }

    public String getMultiplicity() {
        String notation = this.element.getModelPropertyAsStringSelection("multiplicity");
        // The selection "Unspecified" is reported as null; any other value, including null, is
        // returned as stored.
        return "Unspecified".equals(notation) ? null : notation;
    }

    /**
     * Follows the same create-on-demand steps as findFinalProperty, for a "Multiplicity" element
     * under "multiplicityDetail"; with create set to false it returns null when none is attached.
     */
    private ModelElement3 findMultiplicityDetail(boolean create) {
        ModelElement3 multiDetail = this.element.getModelPropertyAsCompositeMetaModelElement("multiplicityDetail");
        if(multiDetail == null && create) {
            multiDetail = this.element.getModelRepository().createElement("Multiplicity");

            UndoManager2 m = UndoManager2.getCurrent();
            if(m != null && m.isEnabled() && !m.isRunning()) {
                m.remember(new ChangeEvent2(multiDetail, true));
                m.remember(this.element.getModelPropertyByName("multiplicityDetail"));
            }

            this.element.setModelPropertyAsCompositeMetaModelElement("multiplicityDetail", multiDetail);
        }

        return multiDetail;
    }

    public void setMultiplicity(String value) {
        UndoManager2 m = UndoManager2.getCurrent();
        if(m != null && m.isEnabled() && !m.isRunning()) {
            m.remember(this.element.getModelPropertyByName("multiplicity"));
        }
        this.element.setModelPropertyAsStringSelection("multiplicity", value);
    }

    public boolean isOrdered() {
        boolean state = false;
        ModelElement3 multiplicityDetail = this.findMultiplicityDetail(false);
        if(multiplicityDetail != null) {
            state = multiplicityDetail.getModelPropertyAsBoolean("ordered");
        }

        return state;
    }

    /**
     * Without a multiplicity detail, an element counts as unique but not ordered, since isOrdered
     * defaults to false.
     */
    public boolean isUnique() {
        boolean state = true;
        ModelElement3 multiplicityDetail = this.findMultiplicityDetail(false);
        if(multiplicityDetail != null) {
            state = multiplicityDetail.getModelPropertyAsBoolean("unique");
        }

        return state;
    }

    public boolean isDerived() {
        return this.element.getModelPropertyAsBoolean("derived");
    }

    public void setDerived(boolean has) {
        UndoManager2 m = UndoManager2.getCurrent();
        if(m != null && m.isEnabled() && !m.isRunning()) {
            m.remember(this.element.getModelPropertyByName("derived"));
        }
        this.element.setModelPropertyAsBoolean("derived", has);
    }

    public boolean isModified() {
        BooleanProperty v = this.findFinalProperty(false);
        // A missing code detail or a missing final property reads as false.
        return (v != null) ? v.getBooleanValue() : false;
    }

    /**
     * Only C++ repositories take the flag; for other languages the call does nothing. The detail
     * element is created only when has is true, so clearing the flag on an element without one
     * leaves the model untouched. For example, with has set to false and no detail,
     * findFinalProperty returns null and nothing is written.
     */
    public void setModified(boolean has) {
        if("C++".equals(this.element.getModelRepository().getLanguage())) {
            BooleanProperty master = this.findFinalProperty(has);
            if(master != null) {
                UndoManager2 m = UndoManager2.getCurrent();
                if(m != null && m.isEnabled() && !m.isRunning()) {
                    m.remember(master);
                }

                master.setBooleanValue(has);
            }
        }
    }

    public boolean hasName(String name) {
        return this.getDisplayName().equals(name);
    }

    public String getDisplayName() {
        return this.useNickname ? this.element.getNickname() : this.element.getName();
    }

    public void setDisplayName(String text) {
        UndoManager2 m = UndoManager2.getCurrent();
        if(m != null && m.isEnabled() && !m.isRunning()) {
            m.remember(new RenameEdit(this.element));
        }

        if(this.useNickname) {
            this.element.setNickname(text);
        } else {
            this.element.setName(text);
        }
    }

    private ModelProperty2 findInitialValue() {
        return (ModelProperty2) this.element.getModelPropertyByName("initialValue");
    }

    /**
     * Plain named attributes that are not association ends answer from their value text. Otherwise
     * the initialValue property is read. When it refers to an association end, that end's
     * qualified name (joined with ".") or simple name is returned. When it refers to an operation,
     * the same name is returned with "()" appended. Any other value falls back to the property's
     * string.
     */
    public String getInitialValueText(boolean qualified) {
        String text;
        if(this.element instanceof NamedAttributeElement && !(this.element instanceof AssociationEnd3)) {
            text = ((NamedAttributeElement) this.element).getValueText();
        } else {
            ModelProperty2 property = this.findInitialValue();
            Object result = property.getValueAsObject();
            if(result != null) {
                if(result instanceof AssociationEnd3) {
                    return qualified ? NameUtil.getQualifiedName((ModelElement3) result, ".") : NameUtil.getSimpleName((ModelElement3) result);
                } else if(result instanceof OperationElement) {
                    return (qualified ? NameUtil.getQualifiedName((ModelElement3) result, ".") : NameUtil.getSimpleName((ModelElement3) result)) + "()";
                }
            }

            text = property.getValueAsString();
        }

        return text;
    }

    public void setInitialValueText(String text) {
        // The repository is taken from the parent when there is one and otherwise from the element
        // itself, so an element without a parent still finds its repository.
        ModelRepository2 project = (this.element.getParent() != null) ? this.element.getParent().getModelRepository() : null;
        if(project == null) {
            project = this.element.getModelRepository();
        }

        if(project != null) {
            if(this.element instanceof NamedAttributeElement && !(this.element instanceof AssociationEnd3)) {
                String oldText = ((NamedAttributeElement) this.element).getValueText();
                // Unchanged text is skipped entirely, so no undo entry is recorded for it; a null
                // old value always counts as a change.
                if(oldText == null || !oldText.equals(text)) {
                    UndoManager2 m = UndoManager2.getCurrent();
                    if(m != null && m.isEnabled() && !m.isRunning()) {
                        m.remember(this.element.getModelPropertyByName(((NamedAttributeElement) this.element).getValuePropertyName()));
                    }

                    ((NamedAttributeElement) this.element).setValueText(text);
                }
            } else {
                // Association ends and other elements hand the text, the owner and the
                // initialValue property to NameUtil.applyInitialValue instead of writing the value
                // directly.
                NameUtil.applyInitialValue(project, this.element.getParent(), this.findInitialValue(), text);
            }
        } else {
            // Without any repository, the element is cast to AssociationEnd3 and its value text is
            // written directly, so this path expects an association end.
            UndoManager2 m = UndoManager2.getCurrent();
            if(m != null && m.isEnabled() && !m.isRunning()) {
                m.remember(this.element.getModelPropertyByName("initialValue"));
            }

            ((AssociationEnd3) this.element).setValueText(text);
        }
    }

    public boolean isGetterGenerated() {
        return this.element.getModelPropertyAsBoolean("hasGetter");
    }

    public void setGetterGenerated(boolean has) {
        UndoManager2 m = UndoManager2.getCurrent();
        if(m != null && m.isEnabled() && !m.isRunning()) {
            m.remember(this.element.getModelPropertyByName("hasGetter"));
        }
        this.element.setModelPropertyAsBoolean("hasGetter", has);
    }

    public boolean isSetterGenerated() {
        return this.element.getModelPropertyAsBoolean("hasSetter");
    }

    public void setSetterGenerated(boolean has) {
        UndoManager2 m = UndoManager2.getCurrent();
        if(m != null && m.isEnabled() && !m.isRunning()) {
            m.remember(this.element.getModelPropertyByName("hasSetter"));
        }
        this.element.setModelPropertyAsBoolean("hasSetter", has);
    }

    /**
     * Visibility is read and written through the same association-end property lookup that is used
     * for the type modifier.
     */
    private ModelProperty findVisibility() {
        return this.getAssociationEndProperty(this.element, "visibility");
    }

    public boolean hasVisibility(String level) {
        return Objects.equals(this.getVisibility(), level);
    }

    public String getVisibility() {
        String level = this.findVisibility().getStringValue();
        // The stored "Unspecified" (or no value stored) maps to null; setVisibility maps null back,
        // so the two round-trip.
        return level == null || level.equals("Unspecified") ? null : level;
    }

    /**
     * A null level is stored as "Unspecified", the inverse of getVisibility.
     */
    public void setVisibility(String level) {
        if(level == null) {
            level = "Unspecified";
        }

        ModelProperty v = this.findVisibility();

        UndoManager2 m = UndoManager2.getCurrent();
        if(m != null && m.isEnabled() && !m.isRunning()) {
            m.remember(v);
        }

        v.setText(level);
    }

    /**
     * Maps to UML visibility marks: public "+", private "-", protected "#" and package "~". A null
     * level or any other value gives a single space rather than an empty string.
     */
    public String getVisibilityName() {
        String name = this.getVisibility();
        if("public".equals(name)) {
            return "+";
        } else if("private".equals(name)) {
            return "-";
        } else if("protected".equals(name)) {
            return "#";
        } else if("package".equals(name)) {
            return "~";
        } else {
            return " ";
        }
    }

    @Override
    public boolean equals(Object object) {
        // Equality is by element id only, and hashCode follows the same id.
        return ((object instanceof AttributeWrapper) && ((AttributeWrapper) object).element.getId().equals(this.element.getId()));
    }

    @Override
    public int hashCode() {
        return this.element.getId().hashCode();
    }

    @Override
    public String getComment() {
        return this.overrideText;
    }

    /**
     * The text is only stored here; it takes effect on the next setTypeModifier call.
     */
    public void setComment(String text) {
        this.overrideText = text;
    }
}
