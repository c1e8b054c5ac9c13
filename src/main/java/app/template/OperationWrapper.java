/*
 * Adapts an operation model element so a dialog can edit its name or nickname, return type text,
 * return type modifier, visibility and a .NET method kind, and can read its abstract, static, leaf
 * and const-return flags. The element is cast to Operation at construction, so any other element
 * type fails there. Model writes are first recorded with the current UndoManager2 when one exists,
 * is enabled and is not running. The method kind lives in a "dotnetCodeDetail" composite element
 * that is created the first time a non-zero kind is set. The stereotype and the modified flag are
 * kept only in the wrapper, and equality and hashing use the element id.
 */
package app.template;

import java.util.Objects;

import model.bye.Element2;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.model.ReturnTypeInfo;
import app.model.OperationElement;
import app.model.Operation;
import app.undo.ChangeEvent2;
import app.edit.RenameEdit;
import app.undo4.UndoManager2;

/**
 * 将模型中操作的逻辑定义与Dialog上的表示分离
 * 
 *
 */
public class OperationWrapper extends TemplateBinding implements TypeDescriptor, VisibilityLevel {

    private final Operation element;
    private final boolean nicknameMode;
    /**
     * Stereotype text held only by this wrapper; it is also the prefix that setTypeModifier writes
     * into the type modifier.
     */
    private String stereotype;
    /**
     * Backs isModified/setModified; it is held only in this wrapper and starts false.
     */
    private boolean query;

    /**
     * 构造函数
     *
     * @param operation 模型操作元素
     * @param nicknameMode true - 使用nickname显示；false - 使用name显示
     */
    public OperationWrapper(ModelElement3 operation, boolean nicknameMode) {
        element = (Operation) operation;
        this.nicknameMode = nicknameMode;
    }

    /**
     * 返回true，如果显示的是操作的Nickname而不是Name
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
    public @Override
    ModelElement3 getModelElement() {
        return element;
    }

    /**
     * 获得操作的返回类型
     *
     * @return
     */
    private ModelProperty2 getReturnTypeProperty() {
        return getElementProperty(element, "returnType");
    }

    /**
     *
     * 获得返回类型名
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
        // Without a template binding the "returnType" property is formatted, so the text shown is
        // the return type.
        return formatProperty(getReturnTypeProperty(), type, nicknameMode, clazz);

    }

    /**
     * 获得操作返回类型的显示文本
     *
     * @return 返回类型的无格式文本
     */
    public String getTypeText() {
        return formatTypes((short) 0, null);
    }

    public void applyTypeInfo(Element2 element2) {
        applyTemplateBinding(element2, getReturnTypeProperty(), getTypeModifierProperty(), nicknameMode);
    }

    private ModelProperty getTypeModifierProperty() {
        return getAssociationEndProperty(element, "typeModifier");
    }

    /**
     * 获得返回类型的修饰，例如"[]"
     *
     * @return 类型修饰的字符串表示
     */
    public String getSuffix() {
        return getTypeModifierProperty().getText();
    }

    /**
     * Stores the trimmed stereotype followed by the argument, for example stereotype " const " and
     * "[]" give "const[]"; when both are null the stored text is null.
     */
    public void setTypeModifier(String typeModifier) {
        ModelProperty property = getTypeModifierProperty();
        String comment = getComment();
        if (comment != null) {
            comment = comment.trim();
        }
        if (typeModifier != null) {
            if (comment == null) {
                comment = typeModifier;
            } else {
                comment = comment + typeModifier;
            }
        }
        UndoManager2 mgr = UndoManager2.getCurrent();
        if (mgr != null && mgr.isEnabled() && !mgr.isRunning()) {
            mgr.remember(property);
        }
        property.setText(comment);
    }

    /**
     * 获得操作所属Element的名字
     *
     * @return
     */
    public String getOwnerName() {
        // Needs a parent; isMember reports whether there is one.
        ModelElement3 owner = element.getParent();
        return owner.getName();
    }

    /**
     * True when the operation is a member of a class (it has an owner), where constructors,
     * destructors and operators are told apart by the method kind.
     */
    public boolean isMember() {
        return element.getParent() != null;
    }

    public boolean isOperatorCapable() {
        // Operators and constructors are offered exactly when the operation has an owner.
        return isMember();
    }

    public boolean isConstructorLike() {
        return isMember();
    }

    /**
     * 获得操作的名字
     *
     * @return
     */
    public String getName() {
        return (nicknameMode ? element.getNickname() : element.getName());
    }

    /**
     * 设置操作的名字
     *
     * @param name 新的操作名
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
        // Compares against the name or the nickname, depending on the mode.
        return getName().equals(name);
    }

    /**
     * 获得操作可见性属性
     *
     * @return
     */
    private ModelProperty getVisibilityProperty() {
        return getAssociationEndProperty(element, "visibility");
    }

    /**
     * 获得操作的可见性
     *
     * @return
     */
    public String getVisibility() {
        // "Unspecified" (or no value stored) is reported as null, and setVisibility stores null back
        // as "Unspecified".
        String visibility = getVisibilityProperty().getText();
        if (visibility == null || visibility.equals("Unspecified")) {
            return null;
        }
        return visibility;
    }

    /*
     * 设置可见性
     *
     */
    public void setVisibility(String kind) {
        if (kind == null) {
            kind = "Unspecified";
        }
        ModelProperty property = getVisibilityProperty();
        UndoManager2 mgr = UndoManager2.getCurrent();
        if (mgr != null && mgr.isEnabled() && !mgr.isRunning()) {
            mgr.remember(property);
        }
        // The property is remembered before setText so undo restores the old visibility text.
        property.setText(kind);
    }

    public boolean hasVisibility(String visibility) {
        return Objects.equals(getVisibility(), visibility);
    }

    /**
     * 获得操作可见性的文本表示
     *
     * @return 操作可见性的符号表示, + - # ~
     */
    public String getVisibilityName() {
        // Same symbol table as the attribute wrapper: "public" "+", "private" "-", "protected"
        // "#", "package" "~", anything else a space.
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

    /**
     * Equality is by model element id only. hashCode is derived from the same id.
     */
    @Override
    public boolean equals(Object object) {
        if (object instanceof OperationWrapper) {
            OperationWrapper wrapper = (OperationWrapper) object;
            if (wrapper.element.getId().equals(element.getId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 for a null id instead of throwing.
        return Objects.hashCode(element.getId());
    }

    public void setMethodKind(int kind) {
        ModelElement3 dotnetCodeDetail = element.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
        if (dotnetCodeDetail == null) {
            // A kind of 0 never creates the detail, because getMethodKind already reports 0 when
            // it is missing.
            if (kind != 0) {
                dotnetCodeDetail = element.getModelRepository().createElement("DotNetOperationCodeDetail");
                UndoManager2 mgr = UndoManager2.getCurrent();
                if (mgr != null && mgr.isEnabled() && !mgr.isRunning()) {
                    // The creation and the composite property are recorded before the detail is
                    // attached, so undo can detach and discard the new element.
                    mgr.remember(new ChangeEvent2(dotnetCodeDetail, true));
                    mgr.remember(element.getModelPropertyByName("dotnetCodeDetail"));
                }
                element.setModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail", dotnetCodeDetail);
            }
        }
        if (dotnetCodeDetail != null) {
            UndoManager2 mgr = UndoManager2.getCurrent();
            if (mgr != null && mgr.isEnabled() && !mgr.isRunning()) {
                // Recorded separately from the creation, so undo first restores the old kind and
                // then removes a newly created detail.
                mgr.remember(dotnetCodeDetail.getModelPropertyByName("methodKind"));
            }
            dotnetCodeDetail.setModelPropertyAsInt("methodKind", kind);
        }
    }

    public int getMethodKind() {
        // 0 is also the result when no "dotnetCodeDetail" exists.
        int kind = 0;
        ModelElement3 dotnetCodeDetail = element.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
        if (dotnetCodeDetail != null) {
            kind = dotnetCodeDetail.getModelPropertyAsInt("methodKind");
        }
        return kind;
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

    public boolean isModified() {
        return query;
    }

    public void setModified(boolean b) {
        query = b;
    }

    public boolean isAbstract() {
        return element.isAbstract();
    }

    public boolean isStatic() {
        return element.isStatic();
    }

    public boolean isLeaf() {
        return element.isLeaf();
    }

    public boolean hasConstReturn() {
        // Requires the element to be an OperationElement; the result is false when there is no
        // return type info.
        ReturnTypeInfo returnInfo = ((OperationElement) element).getReturnTypeInfo();
        if (returnInfo != null) {
            return returnInfo.getModelPropertyAsBoolean("returnTypeConst");
        }
        return false;
    }
}
