package app.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.viewpoint.Viewpoint;

/**
 * A viewpoint: a named set of concerns with the stakeholders it addresses, the names of the
 * layers and palette shape types it shows, and whether it serves to inform, decide or design.
 * It belongs to a viewpoint group (app.viewpoint.Viewpoint). Changes are told to property change
 * listeners ("name", "deleted", "stakeholderAdded", "stakeholderRemoved",
 * "paletteShapeTypeAdded", "paletteShapeTypeRemoved", "concerns", "informing", "deciding", "designing").
 */
public class Viewpoint2 implements PropertyHolder {

    private ElementKey key;
    private final PropertyChangeSupport support = new PropertyChangeSupport(this);
    private final Map<String, Object> properties = new HashMap<String, Object>();
    private final List<Stakeholder> stakeholders = new ArrayList<Stakeholder>();
    private final List<String> stakeholderNames = new ArrayList<String>();
    private final List<String> paletteShapeTypes = new ArrayList<String>();
    private final List<String> layerNames = new ArrayList<String>();
    private final List<Legend> legends = new ArrayList<Legend>();
    private final List<Color2> colors = new ArrayList<Color2>();
    private final List<Property2> viewProperties = new ArrayList<Property2>();
    private String name;
    private String concerns;
    private Viewpoint owner;
    private Viewpoint repository;
    private boolean informing;
    private boolean deciding;
    private boolean designing;
    private boolean predefinedView;
    private boolean editable = true;
    private boolean visible = true;
    private boolean temporary;
    private boolean deleted;
    private ModelElement3 element;
    private ViewpointDescription description;
    private String category;
    private String style;
    private String stroke;

    public Viewpoint2(ElementKey key) {
        this.key = key;
    }

    /** The model element the entry stands for: its key, when the key is one. */
    public ModelElement4 getElement() {
        return element != null ? element : key instanceof ModelElement4 ? (ModelElement4) key : null;
    }

    /** Makes the viewpoint's model element in the project, named as the viewpoint. */
    public void createElement(app.project.Project2 project) {
        element = project.getRepository().createElement("Viewpoint", getName());
    }

    /** The model element that keeps the viewpoint; null until it is first saved. */
    public ElementKey getKey() {
        return key;
    }

    public void setKey(ElementKey key) {
        this.key = key;
    }

    /**
     * Writes the viewpoint into the project's model: its element, made the first time as a child
     * of its group's element (moved there when the group changed), with its name, concerns,
     * purposes, picked element types, layers, palette shape types and the ids of its stakeholders
     * (which are written before it).
     */
    public void attach(app.project.Project2 project) {
        if (key == null) {
            key = (ElementKey) project.getRepository().createElement("Viewpoint", getName(), false);
        } else {
            key.setName(getName());
        }
        if (owner != null && owner.getKey() != null && key.getParent() != owner.getKey()) {
            owner.getKey().addChild(key);
        }
        key.setConcerns(concerns);
        key.setInforming(informing);
        key.setDeciding(deciding);
        key.setDesigning(designing);
        key.setAllowedElementTypes(paletteShapeTypes.toArray(new String[paletteShapeTypes.size()]));
        key.setModelPropertyAsStringArray("elements", stakeholderNames.toArray(new String[stakeholderNames.size()]));
        key.setLayers(layerNames.toArray(new String[layerNames.size()]));
        List<String> ids = new ArrayList<String>();
        for (Stakeholder stakeholder : stakeholders) {
            if (stakeholder.getKey() != null) {
                ids.add(stakeholder.getKey().getId());
            }
        }
        key.setModelPropertyAsStringArray("stakeholders", ids.toArray(new String[ids.size()]));
    }

    /** Ties each legend entry to this viewpoint before the entries are saved. */
    public void preResolveLegends() {
        for (Legend legend : legends) {
            legend.setViewpoint(this);
        }
    }

    public void preResolveColors() {
        for (Color2 color : colors) {
            color.setViewpoint(this);
        }
    }

    public void preResolveProperties() {
        for (Property2 property : viewProperties) {
            property.setViewpoint(this);
        }
    }

    /** Records the names of the properties the viewpoint adds on its model element. */
    public void postResolveProperties() {
        String[] names = new String[viewProperties.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = viewProperties.get(i).getName();
        }
        if (key != null) {
            key.setModelPropertyAsStringArray("properties", names);
        }
    }

    public ViewpointDescription getDescription() {
        return description;
    }

    public void setDescription(ViewpointDescription description) {
        this.description = description;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getStroke() {
        return stroke;
    }

    public void setStroke(String stroke) {
        this.stroke = stroke;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String old = this.name;
        this.name = name;
        support.firePropertyChange("name", old, name);
    }

    public String toString() {
        return name;
    }

    public String getConcerns() {
        return concerns;
    }

    public void setConcerns(String concerns) {
        String old = this.concerns;
        this.concerns = concerns;
        support.firePropertyChange("concerns", old, concerns);
    }

    /** The group that holds this viewpoint. */
    public Viewpoint getOwner() {
        return owner;
    }

    public void setOwner(Viewpoint owner) {
        this.owner = owner;
    }

    public Viewpoint getContainer() {
        return owner;
    }

    /** The group the viewpoint is kept in once saved; null while it is only edited. */
    public Viewpoint getRepository() {
        return repository;
    }

    public void setRepository(Viewpoint repository) {
        this.repository = repository;
    }

    public boolean isInforming() {
        return informing;
    }

    public String getInforming() {
        return String.valueOf(informing);
    }

    public void setInforming(boolean informing) {
        boolean old = this.informing;
        this.informing = informing;
        support.firePropertyChange("informing", old, informing);
    }

    public void setInforming(String informing) {
        setInforming(Boolean.parseBoolean(informing));
    }

    public boolean isDeciding() {
        return deciding;
    }

    public String getDeciding() {
        return String.valueOf(deciding);
    }

    public void setDeciding(boolean deciding) {
        boolean old = this.deciding;
        this.deciding = deciding;
        support.firePropertyChange("deciding", old, deciding);
    }

    public void setDeciding(String deciding) {
        setDeciding(Boolean.parseBoolean(deciding));
    }

    public boolean isDesigning() {
        return designing;
    }

    public String getDesigning() {
        return String.valueOf(designing);
    }

    public void setDesigning(boolean designing) {
        boolean old = this.designing;
        this.designing = designing;
        support.firePropertyChange("designing", old, designing);
    }

    public void setDesigning(String designing) {
        setDesigning(Boolean.parseBoolean(designing));
    }

    /** A predefined view is one of the framework's own, not one the user made. */
    public boolean isPredefinedView() {
        return predefinedView;
    }

    public void setPredefinedView(boolean predefinedView) {
        this.predefinedView = predefinedView;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isReadOnly() {
        return !editable;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isTemporary() {
        return temporary;
    }

    public void setTemporary(boolean temporary) {
        this.temporary = temporary;
    }

    /** Whether the viewpoint is listed in the viewpoint table: a visible one. */
    public boolean isPending() {
        return visible;
    }

    public boolean isDeleted() {
        return deleted;
    }

    /** The legend entries: the styles the viewpoint gives kinds of elements. */
    public Legend[] getLegends() {
        return legends.toArray(new Legend[legends.size()]);
    }

    public void addLegend(Legend legend) {
        legends.add(legend);
    }

    public void removeLegend(Legend legend) {
        legends.remove(legend);
    }

    /** The colours the viewpoint gives its elements. */
    public Color2[] getColors() {
        return colors.toArray(new Color2[colors.size()]);
    }

    public Color2[] getElements() {
        return getColors();
    }

    public void addLegend(Color2 color) {
        colors.add(color);
    }

    public void removeColor(Color2 color) {
        colors.remove(color);
    }

    /** The properties the viewpoint adds to its elements. */
    public Property2[] getProperties() {
        return viewProperties.toArray(new Property2[viewProperties.size()]);
    }

    public void addProperty(Property2 property) {
        viewProperties.add(property);
    }

    public void removeProperty(Property2 property) {
        viewProperties.remove(property);
    }

    /** The stakeholders this viewpoint addresses; with false the hidden ones are left out. */
    public Iterator<Stakeholder> getStakeholders(boolean includeHidden) {
        List<Stakeholder> list = new ArrayList<Stakeholder>();
        for (Stakeholder stakeholder : stakeholders) {
            if (stakeholder.isVisible(includeHidden)) {
                list.add(stakeholder);
            }
        }
        return list.iterator();
    }

    public Iterator<Stakeholder> stakeholderIterator(boolean includeHidden) {
        return getStakeholders(includeHidden);
    }

    public Stakeholder[] getStakeholderArray() {
        return stakeholders.toArray(new Stakeholder[stakeholders.size()]);
    }

    public int getStakeholderCount() {
        return stakeholders.size();
    }

    public void addStakeholder(Stakeholder stakeholder) {
        if (!stakeholders.contains(stakeholder)) {
            stakeholders.add(stakeholder);
            support.firePropertyChange("stakeholderAdded", null, stakeholder);
        }
    }

    public void setStakeholder(Stakeholder stakeholder) {
        addStakeholder(stakeholder);
    }

    public void removeStakeholder(Stakeholder stakeholder) {
        if (stakeholders.remove(stakeholder)) {
            support.firePropertyChange("stakeholderRemoved", stakeholder, null);
        }
    }

    public void remove(Stakeholder stakeholder) {
        removeStakeholder(stakeholder);
    }

    /** The names of the stakeholders picked for this viewpoint by name. */
    public Iterator<String> getStakeholderNames(boolean copy) {
        return copy ? new ArrayList<String>(stakeholderNames).iterator() : stakeholderNames.iterator();
    }

    public void addStakeholderName(String name) {
        if (!stakeholderNames.contains(name)) {
            stakeholderNames.add(name);
        }
    }

    public void removeStakeholderName(String name) {
        stakeholderNames.remove(name);
    }

    /** The element types picked for the viewpoint (kept with its stakeholder names). */
    public Iterator<String> getElements(boolean copy) {
        return getStakeholderNames(copy);
    }

    public Iterator<String> getPaletteShapeTypes(boolean copy) {
        return copy ? new ArrayList<String>(paletteShapeTypes).iterator() : paletteShapeTypes.iterator();
    }

    public int getPaletteShapeTypeCount() {
        return paletteShapeTypes.size();
    }

    public void addPaletteShapeType(String type) {
        if (!paletteShapeTypes.contains(type)) {
            paletteShapeTypes.add(type);
            support.firePropertyChange("paletteShapeTypeAdded", null, type);
        }
    }

    public void addLayerName(String name) {
        if (!layerNames.contains(name)) {
            layerNames.add(name);
        }
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    public Object removeProperty(String name) {
        return properties.remove(name);
    }

    public void firePropertyChange(String name, Boolean value) {
        if ("deleted".equals(name)) {
            deleted = Boolean.TRUE.equals(value);
        }
        support.firePropertyChange(name, null, value);
    }

    public void addListener(PropertyChangeListener listener) {
        support.addPropertyChangeListener(listener);
    }

    public void removeListener(PropertyChangeListener listener) {
        support.removePropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        addListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        removeListener(listener);
    }
}
