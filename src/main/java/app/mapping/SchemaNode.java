/*
 * Represents one node of a schema tree, with descriptive fields, string attributes, a parent link
 * and the names, not objects, of its child nodes. The kind is fixed at construction and steers
 * setExpression: for kind 2, the value of KIND_TWO, storing an expression also replaces the ORM
 * name with the primary name the driver registry returns for it.
 */
package app.mapping;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import app.pelmetor.DriverNameRegistry;

public class SchemaNode {

    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    public static final int FORM_ONE = 1;
    public static final int FORM_TWO = 2;
    private String name;
    private String ormName;
    private String description;
    private Vector children;
    private String type;
    private int precision;
    private Hashtable attributes;
    private boolean required = false;
    private String expression = null;
    private int kind;
    private int index;
    private SchemaNode parent = null;

    public int getIndex() {
        return index;
    }

    public void setIndex(int i) {
        this.index = i;
    }

    /**
     * Leaves kind at 0, so setExpression on such a node never derives an ORM name.
     */
    public SchemaNode() {
        children = new Vector(2);
        attributes = new Hashtable(2);

    }

    public SchemaNode(int k) {
        kind = k;
        children = new Vector(2);
        attributes = new Hashtable(2);
    }

    public Hashtable getAttributes() {
        return attributes;
    }

    public void putAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Every child must be a String, since toArray into a String array fails on any other element.
     * This matters when setChildren installs a caller's Vector.
     */
    public String[] getChildNames() {
        return (String[]) children.toArray(new String[children.size()]);
    }

    public void removeChild(String s) {
        // Vector.remove(Object) drops only the first equal name, so a name added twice stays
        // listed once.
        children.remove(s);
    }

    public void setChildren(Vector v) {
        this.children = v;
    }

    public void addChild(String child) {
        children.add(child);
    }

    public void setRequired(boolean b) {
        this.required = b;
    }

    public boolean isRequired() {
        return required;
    }

    public void setPrecision(int size) {
        this.precision = size;
    }

    public int getPrecision() {
        return precision;
    }

    /**
     * Call order matters: a later setOrmName overrides the derived name, while a later
     * setExpression replaces a name set by hand.
     */
    public void setExpression(String s) {
        this.expression = s;
        // nodes of kind 2 also derive their ORM name from the expression
        if (kind == 2)
            this.ormName = DriverNameRegistry.getInstance().getPrimaryName(expression);
    }

    public String getExpression() {
        return expression;
    }

    public ArrayList getAttributeKeys() {
        // Copies the current attribute keys into a new list, in the Hashtable's unspecified order.
        ArrayList v = new ArrayList();
        Enumeration keys = getAttributes().keys();
        while (keys.hasMoreElements())
            v.add(keys.nextElement());

        return v;
    }

    public int getKind() {
        return kind;
    }

    public String getOrmName() {
        return ormName;
    }

    public void setOrmName(String ormName) {
        this.ormName = ormName;
    }

    public SchemaNode getParent() {
        return parent;
    }

    public void setParent(SchemaNode parent) {
        this.parent = parent;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String toDisplayString() {
        // An unset name or description prints as "null", for example "<<null null>>" for a fresh
        // node.
        return "<<" + name + " " + description + ">>";
    }
}
