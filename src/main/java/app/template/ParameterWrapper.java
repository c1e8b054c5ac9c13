/*
 * Adapts a parameter model element so a dialog can edit its name or nickname, type text and
 * modifier, default value and direction, and read its const flag. Model writes are first recorded
 * with the current UndoManager2 when one exists, is enabled and is not running. The modified flag
 * is stored as the "final" property of a "dotnetCodeDetail" composite that is created on demand,
 * and only for repositories whose programming language is "C++". The stereotype held by
 * getComment/setComment lives only in the wrapper and also prefixes the stored type modifier.
 * Setting a default value relies on the parameter's parent and grandparent existing.
 */
package app.template;

import model.bye.Element2;
import app.model.AssociationEnd3;
import app.model.BooleanProperty;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.model.NameUtil;
import app.model.Operation;
import app.model.ParameterInfo;
import v.model.Parameter2;
import app.undo.ChangeEvent2;
import app.edit.RenameEdit;
import app.undo4.UndoManager2;

/**
 * 将模型中参数的逻辑定义与Dialog上的表示分离
 * 
 *
 */
public class ParameterWrapper extends TemplateBinding implements TypeDescriptor {

    private final ModelElement3 element;
    private final boolean nicknameMode;
    private String stereotype;

    public ParameterWrapper(ModelElement3 parameter, boolean nicknameMode) {
        element = parameter;
        this.nicknameMode = nicknameMode;
    }

    /**
     * 返回true，如果显示的是参数的Nickname而不是Name
     *
     * @return
     */
    public boolean isNicknameMode() {
        return nicknameMode;
    }

    /**
     * 获得模型Element
     *
     * @return
     */
    @Override
    public ModelElement3 getModelElement() {
        return element;
    }

    /**
     * 获得参数的名字
     *
     * @return
     */
    public String getName() {
        return (nicknameMode ? element.getNickname() : element.getName());
    }

    /**
     * 设置参数的名字
     *
     * @param name 新的参数名
     */
    public void setName(String name) {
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

    public boolean hasName(String name) {
        // The argument must be non-null; a null current name simply compares unequal.
        return name.equals(getName());
    }

    /**
     * Returns the detail's "final" flag, creating a DotNetParameterCodeDetail only when create is
     * true; it returns null when no detail exists and none was created.
     */
    private BooleanProperty getDotnetDetail(boolean create) {
        ModelElement3 dotnetCodeDetail = element.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
        if (dotnetCodeDetail == null && create) {
            dotnetCodeDetail = element.getModelRepository().createElement("DotNetParameterCodeDetail");
            UndoManager2 mgr = UndoManager2.getCurrent();
            if (mgr != null && mgr.isEnabled() && !mgr.isRunning()) {
                // Creation and the composite property are remembered before the new detail is
                // attached, so undo can remove it again.
                mgr.remember(new ChangeEvent2(dotnetCodeDetail, true));
                mgr.remember(element.getModelPropertyByName("dotnetCodeDetail"));
            }
            element.setModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail", dotnetCodeDetail);
        }
        BooleanProperty attr = null;
        if (dotnetCodeDetail != null) {
            attr = (BooleanProperty) dotnetCodeDetail.getModelPropertyByName("final");
        }
        return attr;
    }

    public boolean isModified() {
        BooleanProperty attr = getDotnetDetail(false);
        // A missing detail reads as false, the same as an explicit false.
        return (attr != null ? attr.booleanValue() : false);
    }

    /**
     * Only applies to repositories whose programming language is "C++". Setting false never creates the detail.
     */
    public void setModified(boolean isModified) {
        if ("C++".equals(element.getModelRepository().getProgrammingLanguage())) {
            BooleanProperty attr = getDotnetDetail(isModified);
            if (attr != null) {
                UndoManager2 mgr = UndoManager2.getCurrent();
                if (mgr != null && mgr.isEnabled() && !mgr.isRunning()) {
                    mgr.remember(attr);
                }
                attr.setBooleanValue(isModified);
            }
        }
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
        ModelElement3 templateTypeBindInfo = element.getModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo");
        if (templateTypeBindInfo != null) {
            return formatTypeName(templateTypeBindInfo, type, nicknameMode, clazz);
        }
        return formatProperty(getTypeProperty(), type, nicknameMode, clazz);

    }

    /**
     * 获得参数类型的显示文本
     *
     * @return 类型的无格式文本
     */
    public String getTypeText() {
        return formatTypes((short) 0, null);
    }

    public void applyTypeInfo(Element2 element2) {
        applyTemplateBinding(element2, getTypeProperty(), getTypeModifierProperty(), nicknameMode);
    }

    public String getSuffix() {
        // Reads the modifier with getValueAsString, whereas the attribute and operation wrappers
        // use getText.
        return getTypeModifierProperty().getValueAsString();
    }

    /**
     * Same composition as in OperationWrapper: trimmed stereotype followed by the suffix, for
     * example " const " and "&" give "const&".
     */
    public void setTypeModifier(String suffix) {
        ModelProperty property = getTypeModifierProperty();
        String comment = getComment();
        if (comment != null) {
            comment = comment.trim();
        }
        if (suffix != null) {
            if (comment == null) {
                comment = suffix;
            } else {
                comment = comment + suffix;
            }
        }
        UndoManager2 mgr = UndoManager2.getCurrent();
        if (mgr != null && mgr.isEnabled() && !mgr.isRunning()) {
            mgr.remember(property);
        }
        property.setText(comment);
    }

    public boolean hasDefaultValue(String value) {
        // The argument must be non-null.
        return value.equals(getDefaultValue());
    }

    private ModelProperty2 getTypeProperty() {
        return getElementProperty(element, "type");
    }

    private ModelProperty getTypeModifierProperty() {
        return getAssociationEndProperty(element, "typeModifier");
    }

    /**
     * 获得参数默认值属性
     *
     * @return 默认值属性
     */
    private ModelProperty2 getDefaultValueProperty() {
        return (ModelProperty2) element.getModelPropertyByName("defaultValue");
    }

    /**
     * 获得参数的默认值
     *
     * @return 默认值
     */
    public String getDefaultValue() {
        ModelProperty2 property = getDefaultValueProperty();
        // A default value may reference another model element rather than hold plain text.
        Object value = property.getValueAsObject();
        if (value != null) {
            if (value instanceof AssociationEnd3) {
                // An association end is shown by its simple name, and an operation by its simple
                // name plus "()", for example an operation named "now" gives "now()".
                return NameUtil.getSimpleName((ModelElement3) value);
            }
            if (value instanceof Operation) {
                return NameUtil.getSimpleName((ModelElement3) value) + "()";
            }
        }
        return property.getValueAsString();
    }

    /**
     * 设置参数的默认值
     *
     * @param defaultValue 新的默认值
     */
    public void setDefaultValue(String defaultValue) {
        // Passes the parent's repository, the parent's parent as context, and the default value
        // property, so the parameter must have both a parent and a grandparent.
        NameUtil.applyInitialValue(element.getParent().getModelRepository(), element.getParent().getParent(), getDefaultValueProperty(), defaultValue);
    }

    private ModelProperty getDirectionProperty() {
        return getAssociationEndProperty(element, "direction");
    }

    /**
     * 设置参数的方向属性
     *
     * @param direction 新的方向
     */
    public void setDirection(String direction) {
        ModelProperty property = getDirectionProperty();
        UndoManager2 mgr = UndoManager2.getCurrent();
        if (mgr != null && mgr.isEnabled() && !mgr.isRunning()) {
            mgr.remember(property);
        }
        // The direction is stored as plain text after its old value is remembered for undo.
        property.setText(direction);
    }

    /**
     * 获得参数的方向
     *
     * @return 方向字串
     */
    public String getDirection() {
        return getDirectionProperty().getText();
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

    public boolean isConst() {
        // Requires the element to be a Parameter2; the result is false when there is no
        // ParameterInfo.
        ParameterInfo parameterInfo = ((Parameter2) element).getParameterInfo();
        if (parameterInfo != null) {
            return parameterInfo.getModelPropertyAsBoolean("const");
        }
        return false;
    }
}
