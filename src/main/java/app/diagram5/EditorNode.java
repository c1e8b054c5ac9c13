package app.diagram5;

import java.util.List;

import app.access.AccessControl;
import app.items.EntryQuery;
import app.items.ItemModel;
import app.items.ListItem2;
import app.items.Node2;
import app.model.ClassDescriptor;
import app.metamodel.OptionSet;
import app.model.Stereotype2;
import app.model.TaggedValue;

/** Nodo editor para una lista de elementos {@link AbstractElementList}. Posee una etiqueta,
 * tomada del descriptor de tipo o, si no lo hay, del modelo; y un valor, que es el modelo
 * contenido en el nodo.
 */
public class EditorNode implements Node2 {
    /** Entrega la lista de hijos de este nodo.
     * @return La lista de nodos hijos.
     */
    public final List<Node2> getNodes() {
        return children.getNodes();
    }

    public final List<ListItem2> queryEntries(EntryQuery q) { return children.queryEntries(q);}

    public final void setEntries(List<ListItem2> e) { children.setEntries(e); }

    public final void reset() { children.reset(); }

    public final boolean removeEntry(ListItem2 i) { return children.removeEntry(i); }

    public final void refresh() { children.refresh(); }

    /** Entrega la colección de items de este nodo.
     * @return Los items que maneja internamente el nodo.
     * @see #getHead()
     */
    public final List<NodeEntry> getItems() { return children.getItems(); }

    /** Entrega el item inicial de la colección, o null si no hay tal.
     * @return El item inicial, null si no hay.
     * @see #getItems()
     */
    public final NodeEntry getHead() { return children.getHead(); }

    /** Tipo entregado por {@link #getKind()} cuando el nodo tiene una ranura de propiedad.
     */
    public static final int NONE = -1;

    /**
     * The child collection starts from the parent's items and head, so a child node sees its
     * parent's entries; a root node starts with none.
     */
    public EditorNode(AbstractElementList owner, ClassDescriptor typeInfo, Stereotype2 slotInfo, TaggedValue model, boolean marked, EditorNode parent) {
        this.owner = owner;
        // init runs before the child collection exists, so overrides of init or the setters must
        // not touch children.
        init(typeInfo, slotInfo, model, marked);
        List<NodeEntry> sourceItems;
        NodeEntry sourceHead;
        if (parent != null) {
            sourceItems = parent.getItems();
            sourceHead = parent.getHead();
        } else {
            sourceItems = null;
            sourceHead = null;
        }
        children = new ChildCollection(this, parent, this, sourceItems, sourceHead, owner);
    }

    /** Inicializador.
     * @see #EditorNode(AbstractElementList,ClassDescriptor,Stereotype2,TaggedValue,boolean,EditorNode)
     */
    protected void init(ClassDescriptor typeInfo, Stereotype2 slotInfo, TaggedValue model, boolean marked) {
        setTypeInfo(typeInfo);
        setSlotInfo(slotInfo);
        setModel(model);
        setMarked(marked);
    }

    /** Establece el descriptor de tipo usado para crear la etiqueta.
     * @param i El descriptor de tipo.
     */
    protected void setTypeInfo(ClassDescriptor i) {
        typeInfo = i;
    }

    /** Entrega el descriptor de tipo usado para crear la etiqueta.
     * @return El descriptor de tipo.
     */
    public ClassDescriptor getTypeInfo() {
        return typeInfo;
    }

    /** Establece el ranura de propiedad pasado como parte de la cosntrucción del
     *  nodo.
     * @param i Descriptor de ranura.
     * @see #EditorNode(AbstractElementList,ClassDescriptor,Stereotype2,TaggedValue,boolean,EditorNode)
     */
    protected void setSlotInfo(Stereotype2 i) {
        slotInfo = i;
    }

    /** Entrega el ranura de propiedad pasado como parte de la cosntrucción del
     *  nodo.
     * @return La ranura de propiedad.
     * @see #EditorNode(AbstractElementList,ClassDescriptor,Stereotype2,TaggedValue,boolean,EditorNode)
     */
    public Stereotype2 getSlotInfo() {
        return slotInfo;
    }

    /** Establece el modelo para este nodo.
     * @param model Modelo contenido en el nodo.
     */
    protected void setModel(TaggedValue model) {
        this.model = model;
    }

    /** Entrega el modelo contenido en este nodo.
     * @return Modelo contenido en el nodo.
     */
    public TaggedValue getModel() {
        return model;
    }

    /** Establece el estado de marca.
     * @param state Estado de marca.
     */
    public void setMarked(boolean state) {
        marked = state;
    }

    /** Entrega el estado de marca.
     * @return true para marca, false si no es marca.
     */
    public boolean isMarked() {
        return marked;
    }

    /** Entrega el nombre a mostrar en la etiqueta. Primero el descriptor de
     *  tipo es usado, si no hay uno, se usa el modelo
     * @return La etiqueta a mostrar.
     */
    public String getDisplayName() {
        // The type descriptor's nickname wins; with no descriptor the model must not be null or
        // this throws.
        ClassDescriptor ti = getTypeInfo();
        if (ti != null)
          return ti.getNickname();
        else
          return getModel().getNickname();
    }

    /** Entrega un código que identifica el tipo del editor. Si la ranura no
     *  es nula, el tipo es retornado como {@link #NONE}; si no, se toma del
     *  descriptor de tipo o, a falta de éste, del modelo.
     * @return Código de tipo.
     * @see #getTypeInfo()
     */
    public int getKind() {
        // A node with a slot always reports NONE, whatever its type descriptor or model say.
        if (getSlotInfo() != null)
          return NONE;
        ClassDescriptor ti = getTypeInfo();
        if (ti != null)
          return ti.getKind();
        else
          return getModel().getKind();
    }

    /** Entrega una lista con las posibles opciones para una lista de selección de
     *  valores.
     * @return Lista de posibles opciones para las propiedades que son listas de selección.
     */
    public String[] getOptions() {
        // Options from the model's option set take precedence over the type descriptor; null when
        // neither supplies any.
        OptionSet ds = getDescriptor();
        if (ds != null)
          return ds.getValues();
        else {
            ClassDescriptor ti = getTypeInfo();
            if (ti != null)
              return ti.getOptions();
        }
        return null;
    }

    /** Indica si el editor es editable. El estado es determinado por
     *  {@link AccessControl} a partir del contexto de edición de la lista
     *  y del modelo contenido.
     * @return true si se permite la edición, false si no.
     * @see AbstractElementList#getEditContext()
     */
    public boolean isEditable() {
        // Both the list's edit context and the model itself must allow editing.
        if (!AccessControl.isEditingAllowed(owner.getEditContext()))
          return false;
        return AccessControl.canEdit(getModel());
    }

    /** Indica si el editor esta habilitado.
     * @return true si el elemento esta habilitado.
     */
    public boolean isEnabled() {
        return true;
    }

    /** Entrega el conjunto de opciones del modelo contenido.
     */
    public OptionSet getDescriptor() {
        // Throws if the node has no model.
        return getModel().getOptionSet();
    }

    /** Modelo contenido en este nodo.
     */
    private TaggedValue model;

    /** Descriptor de tipo usado para crear la etiqueta.
     */
    private ClassDescriptor typeInfo;

    /** Descriptor de ranura.
     */
    private Stereotype2 slotInfo;

    /** Estado de marca.
     */
    private boolean marked;

    /**
     * All list-item operations of this node delegate to this collection.
     */
    private ItemModel<NodeEntry> children;

    final AbstractElementList owner;
}
