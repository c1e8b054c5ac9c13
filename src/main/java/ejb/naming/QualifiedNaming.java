/*
 * Names an element by its alias and qualifies it with the qualified name of the parent of the
 * element's note.
 */
package ejb.naming;

import app.codegen7.ModelUtil;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model3.Namespace;

public class QualifiedNaming extends ElementNaming {
    public QualifiedNaming(Namespace element) {
        super(element);
    }

    @Override
    public String getName() {
        return getElement().getAlias2();
    }

    /**
     * Without a note, or without a parent for the note, the bare alias is returned; otherwise, for
     * example, container "pkg.sub" and alias "Order" give "pkg.sub.Order".
     */
    @Override
    public String getQualifiedName() {
        ModelElement3 parent = getElement().note();
        String name = getName();

        if(parent != null) {
            ModelParent base = parent.getParent();
            if(base != null) {
                String container = ModelUtil.getQualifiedName(base);
                name = container + "." + name;
            }
        }

        return name;
    }
}
