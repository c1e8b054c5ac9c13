package app.melvobex;

import java.util.Comparator;

import app.model.ModelElement3;

/**
 * Orders the root elements of an export: the elements the format prefers come first, then those
 * it supports, and elements whose relationship ends are missing come last, so that what others
 * refer to is written before them.
 */
final class ModelElementComparator implements Comparator<ModelElement3> {

    private final XmiExporter exporter;

    ModelElementComparator(XmiExporter exporter) {
        this.exporter = exporter;
    }

    public int compare(ModelElement3 a, ModelElement3 b) {
        return rank(a) - rank(b);
    }

    private int rank(ModelElement3 element) {
        if (exporter.isMissingValidEnds(element)) {
            return 3;
        }
        if (exporter.isPreferred(element)) {
            return 0;
        }
        return exporter.isSupported(element) ? 1 : 2;
    }
}
