/*
 * Imports a note and connects it to the elements it annotates. createCore creates a "NOTE" model
 * and collects the idrefs of its annotated elements. resolveReferences looks those ids up and
 * creates an Anchor from the note to each annotated element that is not already at the other end
 * of one of the note's relationships. An anchor whose target is not a Classifier gets no target
 * set; the target is kept in anchorTargets instead. resolve, from ElementResolver, returns that
 * target by the anchor's id.
 */
package xmi.behavior;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import xmi.element.ModelElementImporter;
import app.diagram12.DiagramContext;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelRelationship;
import app.model.Relationship2;
import app.uml.xmi.props.XmiPropertyReader;
import importer.core.ElementResolver;
import importer.core.NameList;
import app.xml.XmlElement;

/**
 *
 * Noteの要素を取り込むクラスです。
 *
 */
public class NoteReader
    extends ModelElementImporter
    implements ElementResolver {

    /**
     * Maps an anchor's id to its non-Classifier target; created lazily, so it stays null until the
     * first such anchor.
     */
    private Map         anchorTargets;
    /**
     * xmi.idref values of the annotated ModelElement entries, in document order; null when the
     * note has no such entries.
     */
    private NameList    annotatedIds;

    public NoteReader() {
    }

    @Override
    protected void prepare(XmlElement p_xml,
                           DiagramContext p_context)
    {
    }

    @Override
    protected ModelElement3 createCore(XmlElement p_xml,
                                      ModelElement3 p_parent,
                                      ModelProperty p_property,
                                      DiagramContext p_context)
    {
        ModelElement3 n_note = this.createNote(p_xml, p_parent, p_property, p_context);
        XmlElement n_anno = p_xml.getChild("Foundation.Core.Comment.annotatedElement", 0);
        if (n_anno != null) {
            Iterator n_items = n_anno.iterateChildrenNamed("Foundation.Core.ModelElement");
            if (n_items != null && n_items.hasNext()) {
                this.annotatedIds = new NameList();
                while (n_items.hasNext()) {
                    XmlElement n_item = (XmlElement) n_items.next();
                    this.annotatedIds.addName(n_item.getAttributeOrDefault("xmi.idref", (String) null));
                }
            }
        }
        return n_note;
    }

    protected ModelElement3 createNote(XmlElement p_xml,
                                      ModelElement3 p_parent,
                                      ModelProperty p_property,
                                      DiagramContext p_context)
    {
        String n_name = XmiPropertyReader.peekName(p_xml);
        // The model is created with type "NOTE"; resolveReferences later casts it to Classifier,
        // so a model of any other class would throw ClassCastException there.
        return this.createModel(p_xml,
                                                "NOTE",
                                                n_name,
                                                p_context,
                                                p_parent,
                                                p_property,
                                                this);
    }

    @Override
    protected void resolveReferences(DiagramContext p_context) {
        if (this.annotatedIds != null) {
            Classifier n_note = (Classifier) this.getModel();
            String[] n_annos = this.annotatedIds.getNames();
            int n_anno_size = (n_annos == null) ? 0 : n_annos.length;
            for (int i = 0; i < n_anno_size; i++) {
                String n_id = n_annos[i];
                boolean n_found = false;
                // An annotation counts as already connected if a relationship leaving the note
                // ends at the element with that id, or one entering the note starts at it; in
                // either case no second anchor is made. Example: a note already linked to class
                // "c1" gets no new anchor for "c1".
                Iterator n_rels = n_note.fromRelationshipIterator();
                if (n_rels != null) {
                    while (!n_found && n_rels.hasNext()) {
                        ModelRelationship n_rel = (ModelRelationship) n_rels.next();
                        ModelElement3 n_to = n_rel.getToModelElement();
                        if (n_to != null) {
                            n_found = n_id.equals(n_to.getId());
                        }
                    }
                }
                if (!n_found) {
                    n_rels = n_note.toRelationshipIterator();
                    if (n_rels != null) {
                        while (!n_found && n_rels.hasNext()) {
                            ModelRelationship n_rel = (ModelRelationship) n_rels.next();
                        ModelElement3 n_from = n_rel.getFromModelElement();
                            if (n_from != null) {
                                n_found = n_id.equals(n_from.getId());
                            }
                        }
                    }
                }
                if (!n_found) {
                    // Ids that resolve to no model are skipped, and no anchor is created for them.
                    ModelElement3 n_target = p_context.findModel(n_id);
                    if (n_target != null) {
                        Relationship2 n_anchor = (Relationship2)
                        createNamed("Anchor", p_context);
                        n_anchor.setSource(n_note);
                        // Classifier targets are set directly on the anchor; other targets are not
                        // passed to setTarget and are instead stored under the anchor id for
                        // resolve.
                        if (n_target instanceof Classifier) {
                            n_anchor.setTarget((Classifier) n_target);
                        } else {
                            if (this.anchorTargets == null) {
                                this.anchorTargets = new HashMap();
                            }
                            this.anchorTargets.put(n_anchor.getId(), n_target);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null for relationships not recorded, and when no non-Classifier anchor was created,
     * so that anchorTargets is still null.
     */
    public ModelElement3 resolve(ModelRelationship p_rel) {
        // The key is the anchor id read right after createNamed, so the lookup matches only a
        // relationship with that same id.
        return this.anchorTargets == null ? null : (ModelElement3) this.anchorTargets.get(p_rel.getId());
    }
}
