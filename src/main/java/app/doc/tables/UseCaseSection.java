/*
 * Renders a use case's descriptions: first a table listing the name of each description, then one
 * table per description, each preceded by a RuleSpacer. collectDescriptions puts the primary
 * UseCaseDescription first and appends the alternatives; an element without a primary description
 * renders nothing, even if alternatives exist.
 */
package app.doc.tables;

import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.report.export.ReportContext;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.UseCaseDescription2;
import report.table.TableFooter;
import report.table.TitledRow;

public class UseCaseSection extends Section2
{
    public UseCaseSection() {
        super(34);
    }

    @Override
    public void render(final Container2 container, final ModelElement3 element, final ReportContext ctx) {
        final UseCaseDescription2[] descs = collectDescriptions(element);
        if ( descs != null && descs.length>0 ) {
            container.addChild(new Paragraph2());
            container.addChild(new TitledRow(ctx.labels.useCaseDescriptionTitle));
            container.addChild(new UseCaseTitles(this, descs, ctx));
            container.addChild(new TableFooter());
            container.addChild(new Paragraph2());

            // Descriptions are rendered in the same order the summary table lists them.
            for ( final UseCaseDescription2 desc : descs ) {
                container.addChild(new Paragraph2());
                container.addChild(new RuleSpacer());
                container.addChild(new UseCaseDescriptionRows(this, desc, ctx));
                container.addChild(new TableFooter());
                container.addChild(new Paragraph2());
            }
        }
    }

    /**
     * Returns null without a primary description; otherwise an array of alternative count plus
     * one, e.g. two alternatives give [primary, alt0, alt1].
     */
    private UseCaseDescription2[] collectDescriptions(final ModelElement3 element) {
        final ModelElement3 primary = element.getModelPropertyAsCompositeMetaModelElement("UseCaseDescription");
        if ( primary != null ) {
            final ModelElementCollection others = element.getModelPropertyAsCompositeMetaModelElementCollection("alternativeUseCaseDescriptions");
            // Only UseCaseDescriptionItemContainer entries are counted and fetched, so other
            // entries are ignored; each fetched entry must be a UseCaseDescription2, or the cast
            // throws.
            if ( others != null && others.metaModelElementCount("UseCaseDescriptionItemContainer")>=1 ) {
                final int len = others.metaModelElementCount("UseCaseDescriptionItemContainer");
                final UseCaseDescription2[] descs = new UseCaseDescription2[len+1];

                descs[0] = (UseCaseDescription2) primary;
                for ( int i = 0; i<len; i++ ) {
                    descs[i+1] = (UseCaseDescription2) others.getMetaModelElementAt("UseCaseDescriptionItemContainer", i);
                }

                return descs;
            }
            else {
                return new UseCaseDescription2[]{(UseCaseDescription2) primary};
            }
        }

        return null;
    }
}
