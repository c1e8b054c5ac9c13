/*
 * Imports a NodeInstance element and afterwards places the elements it lists as residents under
 * it. createCore builds the model with its name and collects the resident references into
 * residentIds. resolveReferences looks up each of those ids in the context and adds the found
 * model as a child of this instance. prepare does nothing.
 */
package xmi.behavior;

import java.util.Iterator;

import xmi.element.ModelElementImporter;
import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.uml.xmi.props.XmiPropertyReader;
import importer.core.NameList;
import app.xml.XmlElement;

/**
 *
 * NodeInstanceの読み込みクラスです。
 *
 */
public class NodeInstanceReader
    extends ModelElementImporter {

    /**
     * Ids taken from the xmi.idref attributes of resident entries; stays null when the element has
     * no resident entry, which makes resolveReferences do nothing.
     */
    private NameList     residentIds;

    public NodeInstanceReader() {

    }

    /**
     * prepareメソッド
     * @param p_element NodeInstanceの要素
     * @param p_context コンテキスト
     */
    @Override
    protected void prepare(XmlElement p_element,
                           DiagramContext p_context)
    {
    }

    /**
     * createCoreメソッド
     * @param p_element NodeInstanceの要素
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
        ModelElement3 n_nodeinstance = this.createNodeInstance(p_element,
                                                                p_parent,
                                                                p_property,
                                                                p_context);
        // Only the first resident container is read. Each of its children is a wrapper whose first
        // child carries the xmi.idref; a wrapper with no child or no idref is skipped. Example:
        // two entries with idrefs "a" and "b" give residentIds ["a", "b"].
        XmlElement n_residents = p_element.getChild("Behavioral_Elements.Common_Behavior.NodeInstance.resident", 0);
        if (n_residents != null) {
            Iterator n_items = n_residents.iterateChildren();
            if (n_items != null && n_items.hasNext()) {
                // The list is created only when at least one entry exists, so a present but empty
                // container also leaves residentIds null.
                this.residentIds = new NameList();
                while (n_items.hasNext()) {
                    XmlElement n_resident_id = ((XmlElement) n_items.next()).getChildAt(0);
                    if (n_resident_id != null) {
                        String n_id = n_resident_id.getAttributeOrDefault("xmi.idref", (String) null);
                        if (n_id != null) {
                            this.residentIds.addName(n_id);
                        }
                    }
                }
            }
        }
        return n_nodeinstance;
    }

    private ModelElement3
        createNodeInstance(XmlElement p_element,
                            ModelElement3 p_parent,
                            ModelProperty p_property,
                            DiagramContext p_context)
    {
        String n_name = XmiPropertyReader.peekName(p_element);
        ModelElement3
            n_nodeinstance = this.createModel(p_element,
                                                "NodeInstance",
                                                n_name,
                                                p_context,
                                                p_parent,
                                                p_property,
                                                this);
        XmiPropertyReader.readName(p_element,
                                   n_nodeinstance,
                                   p_context);
        return n_nodeinstance;
    }


    /**
     * resolveReferencesメソッド
     * @param p_context コンテキスト
     */
    @Override
    protected void resolveReferences(DiagramContext p_context) {
        if (this.residentIds != null) {
            String[] n_items = this.residentIds.getNames();
            int n_size = (n_items == null) ? 0 : n_items.length;
            for (int i = 0; i < n_size; i++) {
                // Ids not found in the context are skipped; found models of any type are added,
                // whereas NodeReader accepts only Components.
                ModelElement3 n_resident = p_context.findModel(n_items[i]);
                if (n_resident != null) {
                    this.getModel().addChild(n_resident);
                }
            }
        }
    }

}
