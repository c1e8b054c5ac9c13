/*
 * Writes the details table for glossary entries, with special handling for two properties. Labels
 * are shown as colored inline chips with readable text colors. Aliases are shown as a
 * comma-separated list. Other properties, or these names on an element that is not an
 * AliasableElement, are written by the base class.
 */
package app.glossary;

import java.awt.Color;

import app.doc.tables.ElementDetails;
import app.welbeno.ElementText;
import app.htmlelement.HtmlText;
import app.htmlelement.Span;
import app.report.export.ReportContext;
import report.table.TableBuilder;
import app2.model.Alias;
import app2.model.AliasableElement;
import app.modeling.ui.AliasElement;
import app.model.GlossaryLabel;
import app2.model.LabelSet;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.util.ColorUtil;

class TableContentAction extends ElementDetails {

    public TableContentAction(ReportContext context) {
        super(context);
    }

    @Override
    protected boolean writeExtraProperty(
            ModelElement3 ppe, ModelProperty prop, TableBuilder tb, ReportContext context) {
        String name = prop.getName();
        if ("labels".equals(name) && (ppe instanceof AliasableElement)) {
            // The false argument is passed to the label-set getter, and the null check below
            // covers the case where it returns no set.
            LabelSet ls = ((AliasableElement)ppe).getLabelSet(false);
            if (ls != null) {
                GlossaryLabel[] labels = ls.getLabels();
                // With no labels, no row is written at all, but the method still returns true
                // below.
                if (labels != null && labels.length > 0) {
                    Span span = new Span();
                    for (int ii = 0; ii < labels.length; ii++) {
                        GlossaryLabel label = labels[ii];
                        // The label's int color becomes a java.awt.Color through the single-int
                        // constructor, which reads it as RGB with full opacity.
                        Color bg = new Color(label.getColor());
                        // The text color is taken from contrastColor and the background, so it
                        // changes with each label's color.
                        Color fg = ColorUtil.contrastColor(bg);
                        HtmlText ht = new HtmlText(
                                ElementText.escapeHtml(ElementText.displayLabel(label)),
                                "TableContent");
                        ht.setStyle("background: " + ColorUtil.toCssColor(bg) + "; "
                                + "color: " + ColorUtil.toCssColor(fg) + "; "
                                + "padding: 0 2px 0 2px; ");
                        span.addChild(ht);
                        // A non-breaking space follows every label, the last one included, to keep
                        // the chips apart.
                        span.addChild(new HtmlText("&nbsp;", "TableContent"));
                    }
                    tb.addComponentRow(ElementText.localizeLabel(name), span);
                }
            }
            // Returns true even when nothing was written, so the base class never writes a plain
            // row for labels.
            return true;
        }
        else if ("aliases".equals(name) && (ppe instanceof AliasableElement)) {
            AliasElement ae = ((AliasableElement)ppe).getAliasElement(false);
            if (ae != null) {
                Alias[] aka = ae.getAliases();
                // A null alias array becomes a count of zero, so the loop and the row are skipped.
                int aliasc = (aka == null) ? 0 : aka.length;
                if (aliasc > 0) {
                    Span span = new Span();
                    for (int ii = 0; ii < aliasc; ii++) {
                        Alias alias = aka[ii];
                        span.addChild(
                                new HtmlText(
                                        ElementText.escapeHtml(ElementText.displayAlias(alias)),
                                        "TableContent")
                            );
                        // A separator goes between aliases but not after the last. For example,
                        // three aliases a, b and c come out as "a, b, c".
                        if (ii < (aliasc - 1)) {
                            span.addChild(new HtmlText(", ", "TableContent"));
                        }
                    }
                    tb.addComponentRow(ElementText.localizeLabel(name), span);
                }
            }
            // As with labels, true is returned even when no aliases exist, so the base class does
            // not handle this property.
            return true;
        }
        return super.writeExtraProperty(ppe, prop, tb, context);
    }

}
