/*
 * Maps package shapes through the base mapper as Package elements.
 */
package app.diagram.archimatebpmn;

public class PackageMapper extends BaseMapper {

    @Override
    protected String getTypeName() {
        return "Package";
    }

}
