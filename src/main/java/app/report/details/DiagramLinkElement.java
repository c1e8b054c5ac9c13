/*
 * Renders one table for each extension point reached through an element's extension relationships,
 * under a single "diagrams" title. findDiagrams returns null unless the element is a Classifier
 * with at least one such point. collectDiagrams walks that classifier's relationship array and
 * keeps only the points of ExtensionModel relationships. render gets output only when the array is
 * non-empty. Each point then gets an ExtensionPointTable built with this section as its owner,
 * followed by a footer and a spacing paragraph.
 */
package app.report.details;

import java.util.ArrayList;
import java.util.Collection;

import app.report.export.ReportContext;
import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.model.Classifier;
import app.model.ExtensionModel;
import app.model.ExtensionPointModel;
import app.model.ModelElement3;
import app.model.Relationship2;
import report.table.TableFooter;
import report.table.TitledRow;
import app.doc.tables.Section2;

public class DiagramLinkElement extends Section2 {

    public DiagramLinkElement() {
        super(44);
    }

    @Override
    public void render(Container2 parent, ModelElement3 element, ReportContext params) {
        // A null or empty result writes nothing at all, not even the title row.
        ExtensionPointModel[] diagrams = findDiagrams(element);
        if (diagrams != null && diagrams.length > 0) {
            // The leading paragraph and the title row are added once, before the loop, not once
            // per point.
            parent.addChild(new Paragraph2());
            parent.addChild(new TitledRow(params.labels.diagrams));
            for (int diaI = 0; diaI < diagrams.length; diaI++) {
                ExtensionPointModel dia = diagrams[diaI];
                // For two points the children are paragraph, title, then table, footer, paragraph,
                // table, footer, paragraph.
                parent.addChild(new ExtensionPointTable(this, dia, params));
                parent.addChild(new TableFooter());
                parent.addChild(new Paragraph2());
            }
        }
    }

    /**
     * Collects the extension points of the element's outgoing extension relationships.
     */
    private ExtensionPointModel[] findDiagrams(ModelElement3 e) {
        // Non-Classifier elements fall through to null without looking at any relationships.
        if (e instanceof Classifier) {
            Classifier c = (Classifier)e;
            Collection ret = new ArrayList();
            collectDiagrams(c.toFromRelationshipArray(), ret);
            if (!ret.isEmpty()) {
                // The raw Collection is copied into an array sized to match, so the caller gets
                // exactly the points that were collected.
                return (ExtensionPointModel[])ret.toArray(new ExtensionPointModel[ret.size()]);
            }
        }
        return null;
    }

    /**
     * A null array adds nothing. Relationships that are not ExtensionModel, and extension models
     * with no point, are skipped. The same point reached twice is added twice.
     */
    private void collectDiagrams(Relationship2[] relations, Collection<ExtensionPointModel> target) {
        if (relations != null) {
            for (int relI = 0; relI < relations.length; relI++) {
                Relationship2 rel = relations[relI];
                if (rel instanceof ExtensionModel) {
                    ExtensionPointModel point = ((ExtensionModel)rel).getExtensionPoint();
                    if (point != null) {
                        target.add(point);
                    }
                }
            }
        }
    }
}
