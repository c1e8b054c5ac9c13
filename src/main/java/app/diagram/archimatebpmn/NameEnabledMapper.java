/*
 * Name handler variant that turns name mapping on and changes nothing else.
 */
package app.diagram.archimatebpmn;

public class NameEnabledMapper extends NameHandler2 {

    @Override
    protected boolean isNameEnabled() {
        return true;
    }

}
