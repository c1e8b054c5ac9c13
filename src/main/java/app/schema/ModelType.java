package app.schema;

import java.util.Collections;
import java.util.Iterator;

import javax.swing.Icon;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.project.IconProvider;

/**
 * The visibility of one list of members of a shape (a class's attributes, ...): whether the shape
 * follows its diagram, shows all members, hides all, or hides the members whose ids it keeps
 * (customized). The mode and the hidden ids are kept as properties of the shape, named after the
 * members property; a diagram shows the members unless its property show&lt;members&gt; is false.
 */
public class ModelType {

    private static final int FOLLOW_DIAGRAM = 0;
    private static final int SHOW_ALL = 1;
    private static final int HIDE_ALL = 2;
    private static final int CUSTOMIZED = 3;

    private final String membersProperty;
    private final String elementKind;
    private final String label;

    /**
     * @param membersProperty the property of the model element that holds the members
     * @param elementKind the model type of the members
     * @param label the menu's title for the setting
     */
    public ModelType(String membersProperty, String elementKind, String label) {
        this.membersProperty = membersProperty;
        this.elementKind = elementKind;
        this.label = label;
    }

    public int followDiagramMode() {
        return FOLLOW_DIAGRAM;
    }

    public int showAllMode() {
        return SHOW_ALL;
    }

    public int hideAllMode() {
        return HIDE_ALL;
    }

    public int customizedMode() {
        return CUSTOMIZED;
    }

    public int getDefaultValue() {
        return FOLLOW_DIAGRAM;
    }

    public int getDefaultMode() {
        return FOLLOW_DIAGRAM;
    }

    public int getInheritedMode() {
        return FOLLOW_DIAGRAM;
    }

    public int getShowAllValue() {
        return SHOW_ALL;
    }

    public int getHideAllValue() {
        return HIDE_ALL;
    }

    public int getCustomValue() {
        return CUSTOMIZED;
    }

    public int getIdMode() {
        return CUSTOMIZED;
    }

    public boolean canFollowDiagram() {
        return true;
    }

    public String getVisibilityList() {
        return membersProperty;
    }

    public String getElementKind() {
        return elementKind;
    }

    public String getLabel() {
        return label;
    }

    public String getNickname() {
        return label;
    }

    public String getActionName() {
        return membersProperty + "Visibility";
    }

    /** The shape property that holds the mode. */
    public String getActionKey() {
        return membersProperty + "Mode";
    }

    /** The mode the shape keeps; follow diagram where it keeps none. */
    public int getMode(EditableModel model) {
        String value = ((DiagramElement) model).getStringProperty(getActionKey());
        try {
            return value == null || value.length() == 0 ? FOLLOW_DIAGRAM : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return FOLLOW_DIAGRAM;
        }
    }

    public int getCurrentValue(EditableModel model) {
        return getMode(model);
    }

    /** The mode the shape keeps, or null where it keeps none. */
    public Object getStoredValue(EditableModel model) {
        String value = ((DiagramElement) model).getStringProperty(getActionKey());
        return value == null || value.length() == 0 ? null : value;
    }

    public void setValue(EditableModel model, Object value) {
        ((DiagramElement) model).setProperty(getActionKey(), value);
    }

    /** Forgets the hidden ids along with the mode. */
    public void clearValue(EditableModel model) {
        setExcludedIds(model, null);
        setValue(model, null);
    }

    public void setMode(DiagramElement element, int mode) {
        element.setIntProperty(getActionKey(), mode);
    }

    public void applyValue(DiagramElement element, int mode) {
        setMode(element, mode);
    }

    /** Whether the element has this list of members. */
    public boolean appliesTo(DiagramElement element) {
        return element instanceof EditableModel && ((EditableModel) element).getModelType(membersProperty) != null;
    }

    public boolean canApply(DiagramElement element) {
        return appliesTo(element);
    }

    /** Whether the diagram shows these members on shapes that follow it. */
    public boolean isShownIn(Diagram2 diagram) {
        return diagram == null || !"false".equals(diagram.getProperty("show" + membersProperty));
    }

    public boolean isShown(Diagram2 diagram) {
        return isShownIn(diagram);
    }

    /** The ids of the members the shape hides in the customized mode; null where none. */
    public String[] getExcludedIds(EditableModel model) {
        String value = ((DiagramElement) model).getStringProperty(membersProperty + "ExcludedIds");
        return value == null || value.length() == 0 ? null : value.split(",");
    }

    public String[] getAllowedIds(EditableModel model) {
        return getExcludedIds(model);
    }

    public void setExcludedIds(EditableModel model, String[] ids) {
        StringBuilder value = new StringBuilder();
        for (int i = 0; ids != null && i < ids.length; i++) {
            value.append(i > 0 ? "," : "").append(ids[i]);
        }
        ((DiagramElement) model).setProperty(membersProperty + "ExcludedIds", value.length() == 0 ? null : value.toString());
    }

    /** Starts a change of the hidden ids; the shape is repainted at endUpdate. */
    public void beginUpdate(EditableModel model) {
    }

    public void endUpdate(EditableModel model) {
        ((DiagramElement) model).repaint();
    }

    /** The members of that kind that the container (the shape's model element) holds. */
    public Iterator iterateElements(Object container, String kind) {
        return container instanceof ModelElement3 ? ((ModelElement3) container).childIterator(kind) : Collections.emptyIterator();
    }

    public String getLabel(ModelElement3 member) {
        return NameUtil.getName(member);
    }

    public Icon getIcon(ModelElement3 member) {
        return IconProvider.getInstance().getIcon(member);
    }
}
