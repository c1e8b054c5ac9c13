/*
 * Extends the element details for database views in two ways. When the createStatement property is
 * written, SQL built by ViewSqlGenerator is shown in its place. After the base rows, a Domain row
 * names the first TableContainer linked to the view by an association. Outgoing associations are
 * checked before incoming ones.
 */
package app.actions.sync;

import java.util.Iterator;

import app.doc.tables.ElementDetails;
import app.doc.tables.NamedPropertyFilter;
import app.welbeno.ElementText;
import app.i18n.LanguageManager;
import app.report.export.ReportContext;
import report.table.TableBuilder;
import app2.sql.ViewSqlGenerator;
import app.model.Association;
import app.model.Classifier;
import app.model.DBView;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Relationship2;
import app.model.TableContainer;

class SqlStatementAction extends ElementDetails {

    public SqlStatementAction(ReportContext context) {
        super(context);
        // Three property names go to the filter here; unlike RecordsDomainAction, records is not
        // among them.
        super.setFilter(new NamedPropertyFilter("type", "syncType", "cyleMexState"));
    }

    @Override
    protected boolean writeExtraProperty(
            ModelElement3 ppe, ModelProperty prop, TableBuilder tb, ReportContext context) {
        String name = prop.getName();
        // The override only acts when both conditions hold. Other properties, and createStatement
        // on an element that is not a view, go to the base class.
        if ("createStatement".equals(name) && (ppe instanceof DBView)) {

            DBView view = (DBView)ppe;
            ViewSqlGenerator gen = new ViewSqlGenerator();
            // The SQL is built fresh from the view each time, and that text, not the property's
            // stored value, fills the row.
            String sql = gen.generate(view);
            tb.addRow(ElementText.localizeLabel(prop.getName()), sql, true);
            // Returning true reports the property as handled, so the base class does not write its
            // own row for it.
            return true;
        }
        return super.writeExtraProperty(ppe, prop, tb, context);
    }

    @Override
    protected void render(TableBuilder tb, ModelElement3 ppe, ReportContext context) {
        // The base rows, including any from writeExtraProperty, are written first, then the Domain
        // row.
        super.render(tb, ppe, context);
        // This cast is not checked, unlike the instanceof check in writeExtraProperty, so render
        // needs a DBView.
        DBView view = (DBView)ppe;
        boolean rendered = false;
        Iterator iter;

        // first, check the associations going out from this element
        if (!rendered) {
            iter = view.fromRelationshipIterator();
            // The search ends at the first Association whose target is a TableContainer. Other
            // relationship kinds, and associations to other classifiers, are passed over.
            while (!rendered && iter.hasNext()) {
                Relationship2 rel = (Relationship2) iter.next();
                if (rel instanceof Association) {
                    Classifier other = rel.getToModelElement();
                    if (other instanceof TableContainer) {
                        tb.addModelValueRow(
                                LanguageManager.getInstance().translate("Domain"),
                                other, context);
                        // Once the flag is set, the incoming search below is skipped, so at most
                        // one Domain row is written.
                        rendered = true;
                    }
                }
            }
        }
        // then check the associations coming into this element
        if (!rendered) {
            // Only runs when no outgoing association led to a TableContainer. Here the table is
            // found at the association's source end.
            iter = view.toRelationshipIterator();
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
