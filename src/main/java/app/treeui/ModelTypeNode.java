/*
 * Tree node for one Definition: a selectable model type whose children are built lazily from the
 * definition's values. The no-stereotype label becomes a NoStereotypeNode and each Stereotype2
 * becomes a ModelElementNode. An element's starting selection comes from the panel's shared
 * cachedModel when that cache has an entry for this type.
 */
package app.treeui;

import javax.swing.tree.DefaultMutableTreeNode;

import app.converter.ExcelImporter;
import app.markup.Definition;
import app.model.Stereotype2;

class ModelTypeNode extends LazyTreeNode implements Selectable {

    private Definition model;

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    final ModelTypeTreePanel panel;

    public ModelTypeNode(ModelTypeTreePanel panel, Definition model) {
        this.panel = panel;

        this.model = model;

        // GlossaryTermAttribute types start unselected; every other type starts selected.
        if ("GlossaryTermAttribute".equals(model.getName())) {
            selected = false;
        } else {
            selected = true;
        }

        setUserObject(this.model);
    }

    /**
     * The tree's renderer shows this display name.
     */
    public String toString() {
        return ExcelImporter.resolveDisplayName(model.getName());
    }

    public void setModelType(Definition modelType) {
        this.model = modelType;
    }

    public Definition getModelType() {
        return model;
    }

    protected Object[] getChildObjects() {
        return model.getValues();
    }

    protected BaseTreeNode createNode(Object object) {
        if ("<No stereotype>".equals(object)) {
            return new NoStereotypeNode(panel);
        } else {
            ModelElementNode element = new ModelElementNode(panel, (Stereotype2)object);

            // The cache lists, per type, the stereotypes that the last toModel call found
            // unselected. An element therefore starts selected only when its name is absent from
            // that list, and without a cache entry it keeps its own default.
            if (ModelTypeTreePanel.cachedModel != null) {
                Definition match = ModelTypeTreePanel.cachedModel.
                    findByName(model.getName());
                if (match != null) {
                    boolean m = true;
                    String n = ((Stereotype2)object).getName();
                    Stereotype2[] e = match.getValues();
                    if (e != null) {
                        for (Stereotype2 c : e) {
                            if (c.
                                getName().
                                equals(n)) {
                                m = false;
                                break;
                            }
                        }
                    }
                    element.setSelected(m);
                }
            }

            return element;
        }
    }

    protected DefaultMutableTreeNode createChildNode(Object object) {
        return createNode(object);
    }
}
