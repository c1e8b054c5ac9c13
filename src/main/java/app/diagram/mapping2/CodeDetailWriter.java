package app.diagram.mapping2;

import app.diagram.importer.ImportContext;
import app.model.Generalization2;
import app.model.ModelElement3;
import app.model.PackageElement;
import app.model14.Element2;

/**
 * Writes the Java code detail of a class made from an imported interface element: the detail
 * marks it an interface, and once the class has its final name, keeps the element's own name as
 * its code name where the model had to rename it.
 */
final class CodeDetailWriter {

    private CodeDetailWriter() {
    }

    static void writeCode(ModelElement3 model, Element2 element, ImportContext context) {
        Generalization2 detail = ((PackageElement) model).getPrineVio();
        if (detail != null) {
            detail.setInterface("Interface".equals(element.getAuthor()));
            detail.setFinal(element.isLeaf());
        }
    }

    static void finishCode(ModelElement3 model, Element2 element, ImportContext context) {
        Generalization2 detail = ((PackageElement) model).getPrineVio();
        String name = element.getCode();
        if (detail != null && name != null && name.length() > 0 && !name.equals(model.getName())) {
            detail.setCodeName(name);
        }
    }
}
