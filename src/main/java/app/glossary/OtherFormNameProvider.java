/*
 * Changes the description of Alias elements. An alias that a property named otherForm points to,
 * and whose value is an AliasableElement, is described with the translated text Other Form. Every
 * other element gets the base description.
 */
package app.glossary;

import app.i18n.LanguageManager;
import app.report.layout.DefaultPageRenderer;
import app2.model.Alias;
import app2.model.AliasableElement;
import app.model.ModelElement3;
import app2.model.ReferenceSource;
import app2.property.ReferringProperty;

public class OtherFormNameProvider extends DefaultPageRenderer {

    @Override
    protected String describeElement(ModelElement3 e) {
        if (e instanceof Alias) {
            boolean isTrueAlias = false;
            // A null array is treated like an empty one, so isTrueAlias stays false and the base
            // description is used.
            ReferenceSource[] sources = e.toReferencedByArray();
            if (sources != null) {
                for (int ii = 0; ii < sources.length; ii++) {
                    ReferenceSource source = sources[ii];
                    if (source instanceof ReferringProperty) {
                        ReferringProperty charStream = (ReferringProperty)source;
                        // Both the name and the value type must match. A ReferringProperty with
                        // another name, or with otherForm but a value of another type, does not
                        // count.
                        if ("otherForm".equals(charStream.getName())
                                && charStream.getValue() instanceof AliasableElement) {
                            isTrueAlias = true;
                            // One match is enough, so the scan stops at the first qualifying
                            // source.
                            break;
                        }
                    }
                }
            }
            if (isTrueAlias) {
                return LanguageManager.getInstance().translate("Other Form");
            }
        }
        return super.describeElement(e);
    }
}
