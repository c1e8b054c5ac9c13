/*
 * Holds a mutable name, value and data object alongside an owner fixed at construction. Every
 * field except the owner can be replaced through its setter, and the setters store whatever they
 * are given without checks.
 */
package app.model.editor;

import app.util.ValueGetterBase;

class Animation {
    
    private String name;
    private Object value;
    private Object data;
    final ValueGetterBase owner;

    public Animation(ValueGetterBase owner, String name, Object value, Object data) {
        this.owner = owner;
        this.name = name;
        this.value = value;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
