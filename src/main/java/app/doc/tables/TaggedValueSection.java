/*
 * Renders an element's tagged values as a titled table, using TaggedValueDetailRows when
 * fromDiagram is set and TaggedValueRows otherwise; both call back into matchesFilter and
 * taggedValuesOf. The filter has three states: null shows every tag, TRUE only tags tied to a
 * stereotype displayed as UseCase, FALSE only the rest. forTitle gives a custom-titled, non-detail
 * section with TRUE, forDiagram the detail section with the localized title and FALSE, and the
 * public constructor leaves the filter null.
 */
package app.doc.tables;

import java.util.ArrayList;
import java.util.Collection;

import app.welbeno.ElementText;
import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.report.export.ReportContext;
import app.model.ClassDescriptor;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelReferrer;
import app.model.Stereotype2;
import app.model.TaggedValue;
import app.model.ReferenceProperty;
import report.table.TableFooter;
import report.table.TitledRow;

public final class TaggedValueSection extends Section2
{
    private final String name;
    private final boolean fromDiagram;

    /**
     * Set only by the factory methods after construction; null turns filtering off.
     */
    private Boolean filter = null;

    public static TaggedValueSection forTitle(final String name) {
        final TaggedValueSection t = new TaggedValueSection(name, false);
        t.filter = Boolean.TRUE;
        return t;
    }

    public static TaggedValueSection forDiagram(final ReportContext ctx) {
        final TaggedValueSection t = new TaggedValueSection(ctx);
        t.filter = Boolean.FALSE;
        return t;
    }

    private TaggedValueSection(final String name, boolean fromDiagram) {
        super(32);
        this.name = name;
        this.fromDiagram = fromDiagram;
    }

    public TaggedValueSection(final ReportContext ctx) {
        this(ctx.labels.taggedValuesTitle, true);
    }

    @Override
    public void render(final Container2 container, final ModelElement3 element, final ReportContext ctx) {
        // An element without a non-empty taggedValues property gets nothing, not even the title.
        if ( !hasTaggedValues(element) ) return;

        container.addChild(new Paragraph2());
        container.addChild(new TitledRow(name));
        if ( fromDiagram ) container.addChild(new TaggedValueDetailRows(this, element, ctx));
        else container.addChild(new TaggedValueRows(this, element, ctx));
        container.addChild(new TableFooter());
    }

    // true when the tag's "UseCase" membership equals the filter; no filter accepts all
    protected boolean matchesFilter(final TaggedValue tag) {
        if ( filter==null ) return true;

        boolean matches = false;
        final ClassDescriptor cd = tag.getClassDescriptor();
        // A tag with no class descriptor never matches, so it is shown under FALSE and hidden
        // under TRUE.
        if ( cd == null ) matches = false;
        else {
            final Stereotype2 stereotype = cd.getStereotype();
            // First test: the descriptor's own stereotype is displayed as UseCase.
            if ( stereotype!=null && "UseCase".equals(ElementText.getElementDisplayName((ModelElement4) stereotype)) ) matches = true;
            if ( !matches ) {
                // Second test: the descriptor's parent is referenced through a
                // taggedValueDefinitions property by a stereotype displayed as UseCase; the scan
                // stops at the first such reference.
                final ModelElement3 parent = cd.getParent();
                if ( parent != null ) {
                    final ModelReferrer[] refs = parent.toReferencedByArray();
                    if ( refs != null ) {
                        for ( final ModelReferrer ref : refs ) {
                            if ( ref instanceof ReferenceProperty ) {
                                final ReferenceProperty pref = (ReferenceProperty) ref;
                                if ( "taggedValueDefinitions".equals(pref.getPropertyName()) &&
                                     (pref.getTarget() instanceof Stereotype2) &&
                                     "UseCase".equals(ElementText.getElementDisplayName((ModelElement4) pref.getTarget())) ) {
                                    matches = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with filter FALSE, a tag whose descriptor carries the UseCase stereotype gives
        // true == false and is rejected.
        return matches==filter.booleanValue();
    }

    public static boolean hasTaggedValues(final ModelElement3 element) {
        // A missing property and one with zero children both count as having no tagged values.
        final ModelElement3 tagged = element.getModelPropertyAsCompositeMetaModelElement("taggedValues");
        if ( tagged != null && tagged.childrenCount()>0 ) return true;
        else return false;
    }

    public static TaggedValue[] taggedValuesOf(final ModelElement3 element) {
        // Returns null only when the property is missing; children that are not TaggedValue are
        // dropped, so an empty array is possible even when hasTaggedValues is true.
        if ( element.getModelPropertyAsCompositeMetaModelElement("taggedValues")!=null ) {
            final Collection<TaggedValue> tags = new ArrayList<>();
            for ( final ModelElement3 h : element.getModelPropertyAsCompositeMetaModelElement("taggedValues").toChildrenArray() ) {
                if ( h instanceof TaggedValue ) tags.add((TaggedValue) h);
            }
            return tags.toArray(new TaggedValue[tags.size()]);
        }
        else return null;
    }
}
