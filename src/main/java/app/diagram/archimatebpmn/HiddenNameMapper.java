/*
 * Name-enabled mapper variant that always reports the shape as not visible.
 */
package app.diagram.archimatebpmn;

public class HiddenNameMapper extends NameEnabledMapper {

    @Override
    protected boolean isVisible() {
        return false;
    }

}
