/*
 * Adds a Domain row to the standard element details. The first rows come from the base class, with
 * the listed properties filtered out. A search of the element's associations, outgoing ones first,
 * then finds a linked TableContainer. At most one Domain row is written: the first match in that
 * order.
 */
package app.actions.sync;

import java.util.Iterator;

import app.doc.tables.ElementDetails;
import app.doc.tables.NamedPropertyFilter;
import app.i18n.LanguageManager;
import app.report.export.ReportContext;
import report.table.TableBuilder;
import app.model.Association;
import app.model.ClassElement;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.model.TableContainer;

class RecordsDomainAction extends ElementDetails {

    public RecordsDomainAction(ReportContext context) {
        super(context);
        // Properties with these four names are handed to the filter; the other files do not show
        // what it does with them.
        super.setFilter(
                new NamedPropertyFilter(
                        "type", "syncType", "cyleMexState", "records")
            );
    }

    @Override
    protected void render(TableBuilder tb, ModelElement3 ppe, ReportContext context) {
        // The base rows are written first, so the Domain row always comes after them.
        super.render(tb, ppe, context);
        // The cast is not checked, so any element that is not a ClassElement fails here with
        // ClassCastException.
        ClassElement ce = (ClassElement)ppe;
        boolean rendered = false;
        Iterator iter;

        // first, check the associations going out from this element
        if (!rendered) {
            iter = ce.fromRelationshipIterator();
            // A relationship counts only when it is an Association and its target is a
            // TableContainer; any other relationship or target is skipped.
            while (!rendered && iter.hasNext()) {
                Relationship2 rel = (Relationship2) iter.next();
                if (rel instanceof Association) {
                    Classifier other = rel.getToModelElement();
                    if (other instanceof TableContainer) {
                        tb.addModelValueRow(
                                LanguageManager.getInstance().translate("Domain"),
                                other, context);
                        // Setting the flag stops the loop and skips the incoming search. For
                        // example, an outgoing association to a table and an incoming one from
                        // another table give one Domain row, naming the outgoing target.
                        rendered = true;
                    }
                }
            }
        }
        // then check the associations coming into this element
        if (!rendered) {
            // Only reached when no outgoing match was found. Here the Domain is taken from the
            // association's source end.
            iter = ce.toRelationshipIterator();
            while (!rendered && iter.hasNext()) {
                Relationship2 rel = (Relationship2) iter.next();
                if (rel instanceof Association) {
                    Classifier other = rel.getFromModelElement();
                    if (other instanceof TableContainer) {
                        tb.addModelValueRow(
                                LanguageManager.getInstance().translate("Domain"),
                                other, context);
                        rendered = true;
                        break;
                    }
                }
            }
        }
    }

}
