/*
 * Imports a Node element together with the elements it owns and the Components it lists as
 * residents. prepare first hands every owned child to the repository's resolveElement and records
 * the ids of the resident Components. createCore then creates the Node and reads its name and its
 * abstract, root and leaf flags. It also passes each owned child again, this time to
 * resolveOwnedElement with the new Node as parent. resolveReferences looks up the recorded ids and
 * adds every found model whose type is "Component" as a child of the Node.
 */
package xmi.behavior;

import java.util.Iterator;

import xmi.element.ModelElementImporter;
import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.uml.xmi.props.XmiPropertyReader;
import importer.core.NameList;
import app.xml.XmlElement;

/**
 *
 * Nodeの読み込みクラスです。
 *
 */
public class NodeReader
    extends ModelElementImporter {

    /**
     * xmi.idref values of the resident Component entries; null when there were none, which makes
     * resolveReferences do nothing.
     */
    private NameList residentIds;

    public NodeReader() {

    }

    /**
     * prepareメソッド
     * @param p_element Nodeの要素
     * @param p_context コンテキスト
     */
    @Override
    protected void prepare(XmlElement p_element,
                           DiagramContext p_context)
    {
        // 各要素を生成
        XmlElement n_node_owned = p_element.getChild("Foundation.Core.Namespace.ownedElement", 0);
        // Owned children go through the repository here and again in createCore; this earlier pass
        // runs before the Node model exists, so no parent is passed.
        if (n_node_owned != null) {
            Iterator n_owns = n_node_owned.iterateChildren();
            if (n_owns != null && n_owns.hasNext()) {
                XmiImporter n_importer = p_context.getRepository();
                while (n_owns.hasNext()) {
                    n_importer.resolveElement((XmlElement) n_owns.next(), p_context);
                }
            }
        }
        // 参照情報を保持
        XmlElement n_node_resident = p_element.getChild("Foundation.Core.Node.resident", 0);
        if (n_node_resident != null) {
            // Only children named Foundation.Core.Component are taken; each one's first child
            // supplies the idref, and entries without a child or an idref are dropped.
            Iterator n_residents = n_node_resident.iterateChildrenNamed("Foundation.Core.Component");
            if (n_residents != null && n_residents.hasNext()) {
                this.residentIds = new NameList();
                while (n_residents.hasNext()) {
                    XmlElement n_resident_id = ((XmlElement) n_residents.next()).getChildAt(0);
                    if (n_resident_id != null) {
                        String n_id = n_resident_id.getAttributeOrDefault("xmi.idref", (String) null);
                        if (n_id != null) {
                            this.residentIds.addName(n_id);
                        }
                    }
                }
            }
        }
    }

    /**
     * createCoreメソッド
     * @param p_element Nodeの要素
     * @param p_parent 親要素
     * @param p_property 所有するプロパティ
     * @param p_context コンテキスト
     */
    @Override
    protected ModelElement3 createCore(XmlElement p_element,
                                      ModelElement3 p_parent,
                                      ModelProperty p_property,
                                      DiagramContext p_context)
    {
        ModelElement3 n_node = this.createNode(p_element,
                                              p_parent,
                                              p_property,
                                              p_context);
        // Second pass over the same owned children, now attaching each one to the Node, with null
        // as the property.
        XmlElement n_owned = p_element.getChild("Foundation.Core.Namespace.ownedElement", 0);
        if (n_owned != null) {
            Iterator n_owns = n_owned.iterateChildren();
            if (n_owns != null && n_owns.hasNext()) {
                XmiImporter n_importer = p_context.getRepository();
                while (n_owns.hasNext()) {
                    n_importer.resolveOwnedElement((XmlElement) n_owns.next(),
                                                   n_node,
                                                   (ModelProperty) null,
                                                   p_context);
                }
            }
        }
        return n_node;
    }

    /**
     * Nodeを生成します。
     * @param p_element Nodeの要素
     * @param p_parent 親要素
     * @param p_property 所有するプロパティ
     * @param p_context コンテキスト
     */
    private ModelElement3
        createNode(XmlElement p_element,
                    ModelElement3 p_parent,
                    ModelProperty p_property,
                    DiagramContext p_context)
    {
        String n_name = XmiPropertyReader.peekName(p_element);
        ModelElement3 n_node = this.createModel(p_element,
                                              "Node",
                                              n_name,
                                              p_context,
                                              p_parent,
                                              p_property,
                                              this);
        XmiPropertyReader.readName(p_element,
                                   n_node,
                                   p_context);
        // Each flag is read from its GeneralizableElement attribute into the property named after
        // it; for example, isAbstract goes into "abstract".
        XmiPropertyReader.readBooleanProperty(p_element,
                                              n_node,
                                              "Foundation.Core.GeneralizableElement.isAbstract",
                                              "abstract");
        XmiPropertyReader.readBooleanProperty(p_element,
                                              n_node,
                                              "Foundation.Core.GeneralizableElement.isRoot",
                                              "root");
        XmiPropertyReader.readBooleanProperty(p_element,
                                              n_node,
                                              "Foundation.Core.GeneralizableElement.isLeaf",
                                              "leaf");
        return n_node;
    }

    /**
     * resolveReferencesメソッド
     * @param p_context コンテキスト
     */
    @Override
    protected void resolveReferences(DiagramContext p_context) {
        if (this.residentIds != null) {
            String[] n_resident_items = this.residentIds.getNames();
            int n_resident_size = (n_resident_items == null) ? 0 : n_resident_items.length;
            for (int i = 0; i < n_resident_size; i++) {
                ModelElement3 n_resident = p_context.findModel(n_resident_items[i]);
                // The type check drops ids that resolve to a model other than a Component; ids
                // that resolve to nothing are skipped as well.
                if (n_resident != null && "Component".equals(n_resident.getModelType())) {
                    this.getModel().addChild(n_resident);
                }
            }
        }
    }
}
