/*
 * Name handler variant that marks its shapes as not resizable.
 */
package app.diagram.archimatebpmn;

public class ResizableDisabledMapper extends NameHandler2 {

    @Override
    protected boolean isResizable() {
        return false;
    }

}
