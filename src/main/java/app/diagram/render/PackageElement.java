/*
 * Renders packages. After the base finishing step, contained elements are attached, but only when
 * a figure has been set.
 */
package app.diagram.render;

import app.model.keys.VisualUmlImporter;

/**
 * ElementRenderer for the <code>Package</code> element.
 */
public class PackageElement extends ElementRenderer {
    public PackageElement() {
        super("Package");
    }

    @Override
    public void afterFinish(VisualUmlImporter ctx) {
        super.afterFinish(ctx);
        if (getFigure() != null) {
            attachContained();
        }
    }
}
