package app.modeling.ui;

import java.util.ArrayList;
import java.util.List;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app2.model.Alias;

/**
 * The alias list of a glossary term (its "aliases" collection).
 */
public interface AliasElement extends ModelElementCollection {

    /** The term's aliases, in their order. */
    default Alias[] getAliases() {
        List<Alias> aliases = new ArrayList<Alias>();
        for (ModelElement3 element : toMetaModelElementArray()) {
            if (element instanceof Alias) {
                aliases.add((Alias) element);
            }
        }
        return aliases.toArray(new Alias[aliases.size()]);
    }
}
