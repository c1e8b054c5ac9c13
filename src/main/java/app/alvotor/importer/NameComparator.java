/*
 * Orders definition entries by their display format text, delegating to NaturalOrderComparator's
 * string comparison; export uses it to sort the definitions section.
 */
package app.alvotor.importer;

import java.util.Comparator;

import app.data.type.CellValue;
import app.dialog5.NaturalOrderComparator;

/**
 * Orders definitions by their names.
 */
class NameComparator implements Comparator {
    final AlvotorExporter exporter;

    NameComparator(AlvotorExporter exporter) {
        this.exporter = exporter;
    }

    @Override
    public int compare(Object objA, Object objB) {
        return compareByName((CellValue) objA, (CellValue) objB);
    }

    public int compareByName(CellValue a, CellValue b) {
        return NaturalOrderComparator.compareString(a.displayFormat, b.displayFormat);
    }

}
