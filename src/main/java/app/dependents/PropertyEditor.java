package app.dependents;

import java.awt.GridBagConstraints;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The description of one editor in a specification pane: the model property it edits, the
 * editor class that shows it, its label, mnemonic, widths, tool tip, its place in the page's
 * grid and its named parameters. Pages ({@link EditorPage}) and panes ({@link EditorPane}) are
 * descriptions of the same kind that hold others.
 */
public class PropertyEditor {

    private String propertyName;
    private String editorClass;
    private String label;
    private String title;
    private String toolTip;
    private String tabTitle;
    private String fieldWidth;
    private String labelWidth;
    private int position;
    private char mnemonic;
    private boolean scrollable;
    private GridBagConstraints constraints;
    private final Map<String, String> parameters = new LinkedHashMap<String, String>();
    private final ForwardingNotifier notifier = new ForwardingNotifier();
    private Context2 filter;

    public PropertyEditor() {
    }

    /** The id that rules match an editor by: the name of the property it edits. */
    public String getId() {
        return propertyName;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    /** The name of the editor component that shows the property, such as "ModelPage". */
    public String getEditorClass() {
        return editorClass;
    }

    public void setEditorClass(String editorClass) {
        this.editorClass = editorClass;
    }

    public String getComponentType() {
        return getEditorClass();
    }

    public void setComponentType(String componentType) {
        setEditorClass(componentType);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getToolTip() {
        return toolTip;
    }

    public void setToolTip(String toolTip) {
        this.toolTip = toolTip;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public String getFieldWidth() {
        return fieldWidth;
    }

    public void setFieldWidth(String fieldWidth) {
        this.fieldWidth = fieldWidth;
    }

    public String getLabelWidth() {
        return labelWidth;
    }

    public void setLabelWidth(String labelWidth) {
        this.labelWidth = labelWidth;
    }

    /** The place in the parent's order; -1 for an editor placed by its constraints alone. */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getIndex() {
        return getPosition();
    }

    public void setIndex(int index) {
        setPosition(index);
    }

    public char getMnemonic() {
        return mnemonic;
    }

    public void setMnemonic(char mnemonic) {
        this.mnemonic = mnemonic;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public GridBagConstraints getConstraints() {
        return constraints;
    }

    public void setConstraints(GridBagConstraints constraints) {
        this.constraints = constraints;
    }

    /** A named parameter of the editor, such as "containerType"; null when not set. */
    public String getAttribute(String name) {
        return parameters.get(name);
    }

    public String getProperty(String name) {
        return getAttribute(name);
    }

    /** The names of the editor's parameters, in the order they were set. */
    public java.util.Enumeration<String> propertyNames() {
        return java.util.Collections.enumeration(parameters.keySet());
    }

    public void setParameter(String name, String value) {
        parameters.put(name, value);
    }

    public void setProperty(String name, String value) {
        setParameter(name, value);
    }

    /** The notifier that the editor's changes are told to before they are made. */
    public ForwardingNotifier getNotifier() {
        return notifier;
    }

    /** The "displayHint" parameter: the hint text an editor shows for its field; null when not set. */
    public String getDisplayHint() {
        return getAttribute("displayHint");
    }

    /** The "initialValue" parameter as a number (a colour's RGB value); white when not set. */
    public int getInitialValue() {
        String value = getAttribute("initialValue");
        return value == null ? 0xFFFFFFFF : Integer.decode(value).intValue();
    }

    /** The elements that an editor of an element-valued property does not offer; null for none. */
    public Context2 getListener() {
        return getFilter();
    }

    public Context2 getFilter() {
        return filter;
    }

    public void setFilter(Context2 filter) {
        this.filter = filter;
    }
}
