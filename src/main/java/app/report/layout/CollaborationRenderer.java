/*
 * Renders collaborations with PackageRenderer's section list, adding nothing.
 */
package app.report.layout;

public class CollaborationRenderer extends PackageRenderer {

}
