/*
 * Configures a typed-element mapping for "ActivityAction" elements whose one registered handler
 * sends "BusinessProcess" to BPSubProcess.
 */
package app.diagram.mapping2;

public class ActivityActionMapping extends TypedElementMapping {

    public ActivityActionMapping() {
        super("ActivityAction"); //$NON-NLS-1$
    }

    @Override
    protected void init() {
        putHandler("BusinessProcess", "BPSubProcess", "BPSubProcess"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }


}
