/*
 * Adapts a model attribute element so a dialog can read and edit its name or nickname, visibility,
 * type text, type modifier and initial value. The nicknameMode flag, fixed at construction,
 * decides whether names are read from and written to the nickname or the name. Each write first
 * records the old state with the current UndoManager2, but only when a manager exists, is enabled
 * and is not running. Type text comes from the TemplateBinding helpers, using the element's
 * "templateTypeBindInfo" when present and its "type" property otherwise. The stereotype behind
 * getComment/setComment lives only in this wrapper, and equality and hashing both use the element
 * id.
 */
package app.template;

import java.util.Objects;

import model.bye.Element2;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app2.meta.NamedAttributeElement;
import app.edit.RenameEdit;
import app.undo4.UndoManager2;

/**
 * 将模型中属性的逻辑定义与Dialog上的表示分离
 * 
 *
 */
public class AttributeWrapper2 extends TemplateBinding implements TypeDescriptor, VisibilityLevel {

    private final ModelElement3 element;
    /**
     * Fixed at construction: true makes getName/setName work on the nickname, false on the name,
     * and it is also passed to every type-formatting helper.
     */
    private final boolean nicknameMode;
    /**
     * Stereotype text held only by this wrapper and never written to the model element; it is null
     * until setComment is called.
     */
    private String stereotype;

    /**
     * 构造函数
     *
     * @param attribute 模型属性元素
     * @param nicknameMode true - 属性的名字使用nickname显示；false - 使用name显示
     */
    public AttributeWrapper2(ModelElement3 attribute, boolean nicknameMode) {
        element = attribute;
        this.nicknameMode = nicknameMode;
    }

    /**
     * 获得模型Element
     *
     * @return
     */
    public @Override
    ModelElement3 getModelElement() {
        return element;
    }

    /**
     * 获得属性类型
     *
     * @return
     */
    private ModelProperty2 getTypeProperty() {
        return getElementProperty(element, "type");
    }

    /**
     *
     * 获得类型名
     *
     * @param type
     * @param clazz
     * @return
     */
    public String formatTypes(short type, ModelElement3 clazz) {
        // A template type binding takes precedence over the plain "type" property, so a bound
        // template type is shown instead of the raw type.
        ModelElement3 templateTypeBindInfo = element.getModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo");
        if (templateTypeBindInfo != null) {
            return formatTypeName(templateTypeBindInfo, type, nicknameMode, clazz);
        }
        return formatProperty(getTypeProperty(), type, nicknameMode, clazz);

    }

    /**
     * 获得属性类型的显示文本
     *
     * @return 类型的无格式文本
     */
    public String getTypeText() {
        // Uses format 0 with no class context, the same call every wrapper here uses to get plain
        // type text.
        return formatTypes((short) 0, null);
    }

    public void applyTypeInfo(Element2 element2) {
        // Hands the target element the attribute's type property and its "typeModifier" property
        // so the template binding can be applied with the same name mode.
        applyTemplateBinding(element2, getTypeProperty(), getTypeModifierProperty(), nicknameMode);
    }

    private ModelProperty getTypeModifierProperty() {
        return getAssociationEndProperty(element, "typeModifier");
    }

    /**
     * 获得属性类型的修饰，例如"[]"
     *
     * @return 类型修饰的字符串表示
     */
    public String getSuffix() {
        return getTypeModifierProperty().getText();
    }

    /**
     * 获得属性名
     *
     * @return
     */
    public String getName() {
        return (nicknameMode ? element.getNickname() : element.getName());
    }

    /**
     * 设置属性名
     *
     * @param name 新的属性名
     */
    public void setName(String name) {
        // The RenameEdit is created before the name changes so it can capture the old value; with
        // no usable manager the rename still happens but cannot be undone.
        UndoManager2 mgr = UndoManager2.getCurrent();
        if (mgr != null && mgr.isEnabled() && !mgr.isRunning()) {
            mgr.remember(new RenameEdit(element));
        }
        if (nicknameMode) {
            element.setNickname(name);
        } else {
            element.setName(name);
        }
    }

    private ModelProperty getVisibilityProperty() {
        return getAssociationEndProperty(element, "visibility");
    }

    /**
     * 获得属性的可见性
     *
     * @return 属性可见性，未指定时为null
     */
    public String getVisibility() {
        String visibility = getVisibilityProperty().getText();
        // "Unspecified" is reported as null, the same value setVisibility turns back into
        // "Unspecified", so a get/set round trip keeps the stored text.
        if (visibility.equals("Unspecified")) {
            return null;
        }
        return visibility;
    }

    /**
     * 设置属性的可见性
     *
     * @param kind 属性可见性，例如："public"，"private"等，null表示"Unspecified"
     */
    public void setVisibility(String kind) {
        if (kind == null) {
            kind = "Unspecified";
        }
        ModelProperty property = getVisibilityProperty();
        UndoManager2 mgr = UndoManager2.getCurrent();
        if (mgr != null && mgr.isEnabled() && !mgr.isRunning()) {
            // The property is remembered before setText so its old text can be restored by undo.
            mgr.remember(property);
        }
        property.setText(kind);
    }

    /**
     * 获得可见性名字
     *
     * @return
     */
    public String getVisibilityName() {
        // Maps the visibility to a UML symbol, for example "protected" gives "#"; null
        // (unspecified) or any other text gives a single space.
        String visibility = getVisibility();
        if ("public".equals(visibility)) {
            return "+";
        }
        if ("private".equals(visibility)) {
            return "-";
        }
        if ("protected".equals(visibility)) {
            return "#";
        }
        if ("package".equals(visibility)) {
            return "~";
        }
        return " ";
    }

    public boolean hasVisibility(String visibility) {
        // Objects.equals lets hasVisibility(null) be true exactly when the stored visibility is
        // "Unspecified".
        return Objects.equals(getVisibility(), visibility);
    }

    @Override
    public boolean equals(Object object) {
        // Two wrappers are equal when they wrap elements with the same id, even if the wrappers
        // were built with different name modes.
        if (object instanceof AttributeWrapper2) {
            AttributeWrapper2 wrapper = (AttributeWrapper2) object;
            if (wrapper.element.getId().equals(element.getId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same id that equals compares, so equal wrappers share a hash code.
        return element.getId().hashCode();
    }

    public boolean isModified() {
        // Attributes keep no modified flag here: this always returns false and setModified has no
        // effect.
        return false;
    }

    public void setModified(boolean b) {
    }

    /**
     * 获得模型元素的版型描述
     *
     * @return 元素的版型描述
     */
    @Override
    public String getComment() {
        return stereotype;
    }

    /**
     * 设置模型元素的版型描述
     *
     * @param stereotype 新的版型描述
     */
    public void setComment(String stereotype) {
        this.stereotype = stereotype;
    }

    public String getInitialValue() {
        // Requires the wrapped element to be a NamedAttributeElement, otherwise the cast throws
        // ClassCastException.
        return ((NamedAttributeElement) element).getValueText();
    }

    public void setInitialValue(String value) {
        UndoManager2 manager = UndoManager2.getCurrent();
        if (manager != null && manager.isEnabled() && !manager.isRunning()) {
            // Remembers whichever property the element names as its value property, so undo
            // restores the value that setValueText is about to replace.
            manager.remember(element.getModelPropertyByName(((NamedAttributeElement) element).getValuePropertyName()));
        }
        ((NamedAttributeElement) element).setValueText(value);
    }
}
