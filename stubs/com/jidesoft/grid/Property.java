// Stand-in for the commercial JIDE grid's Property (no registry serves it): one named, typed value
// shown as a row of a PropertyTable, name in the first column and value in the second; the value
// class and editor context pick its editor and renderer.
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverterManager;

import java.util.List;

public abstract class Property extends AbstractExpandableRow {

    private String name;
    private String displayName;
    private String description;
    private String category;
    private Class<?> type;
    private ConverterContext converterContext;
    private EditorContext editorContext;

    protected Property() {
        this(null, null, Object.class, null, null, null);
    }

    protected Property(String name, String displayName, Class<?> type, String category,
                       ConverterContext converterContext, List<?> children) {
        this.name = name;
        this.displayName = displayName;
        this.type = type;
        this.category = category;
        this.converterContext = converterContext;
        if (children != null) {
            setChildren(children);
        }
    }

    public abstract Object getValue();

    public abstract void setValue(Object value);

    public boolean hasValue() {
        return getValue() != null;
    }

    @Override
    public Object getValueAt(int column) {
        return column == 0 ? getDisplayName() : getValue();
    }

    @Override
    public void setValueAt(Object value, int column) {
        if (column == 1) {
            setValue(value);
        }
    }

    @Override
    public boolean isCellEditable(int column) {
        return column == 1;
    }

    @Override
    public Class<?> getCellClassAt(int column) {
        return column == 1 ? getType() : null;
    }

    @Override
    public EditorContext getEditorContextAt(int column) {
        return column == 1 ? getEditorContext() : null;
    }

    /** The value as text, by the converter that jide-oss holds for the value class and context. */
    public String getQualifiedText() {
        Object value = getValue();
        return value == null ? "" : ObjectConverterManager.toString(value, getType(), getConverterContext());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName == null ? name : displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Class<?> getType() {
        return type;
    }

    public void setType(Class<?> type) {
        this.type = type;
    }

    public ConverterContext getConverterContext() {
        return converterContext;
    }

    public void setConverterContext(ConverterContext converterContext) {
        this.converterContext = converterContext;
    }

    public EditorContext getEditorContext() {
        return editorContext;
    }

    public void setEditorContext(EditorContext editorContext) {
        this.editorContext = editorContext;
    }

    @Override
    public String toString() {
        return getDisplayName();
    }
}
