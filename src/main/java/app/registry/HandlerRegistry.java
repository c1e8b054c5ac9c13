/*
 * Maps model element type strings to handler class names with an enabled flag, and builds exporter
 * instances from those names by reflection. The constructor calls the subclass's registerAll, so
 * the table is filled during construction, before the subclass's own field initializers have run.
 * createHandler looks up an entry, loads the named class through this class's loader and
 * instantiates it with its no-argument constructor, returning null when the type is unknown, the
 * name is null or empty, or creation throws. registerShapes is separate from the table: it wires a
 * fixed set of diagram shape names to serializer instances on the XmiExporter passed in.
 */
package app.registry;

import java.util.HashMap;
import java.util.Map;

import app.util.Logger;
import app.model.ModelElement3;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.melvobex.XmiExporter;
import app.xmi.export.DiagramExporter;
import app.xmi.export.ElementExporter;
import app.xmi.export.ExportContext;
import app.xmi.export.ModelElementExporter;

public abstract class HandlerRegistry
{
        /**
         * Raw map from type string to HandlerEntry; registering the same type again replaces the
         * earlier entry, so the last call wins.
         */
        private final Map handlers = new HashMap();

        public HandlerRegistry() {
                super();
                // registerAll runs inside the base constructor, so an overriding implementation
                // sees its own instance fields still at their default values and must not depend
                // on them.
                this.registerAll();
        }

        protected abstract void registerAll();

        // Register a class name for a specific model element type.
        protected final void register(final String type, final String className) {
                // Defaults to enabled, so register("X", "a.B") behaves exactly like register("X",
                // "a.B", true).
                this.register(type, className, true);
        }

        // Register a class name for a specific model element type.
        protected final void register(final String type, final String className, final boolean enabled) {
                // A null or empty class name is stored as given; isRegistered still reports true
                // for it, while createHandler yields null.
                this.handlers.put(type, new HandlerEntry(className, enabled));
        }

        public final ModelElementExporter createHandler(final String type) {
                final HandlerEntry handlerEntry = (HandlerEntry) this.handlers.get(type);
                // All three checks must pass before any class loading is attempted; otherwise
                // control falls straight through to the null return.
                if (handlerEntry != null && handlerEntry.className != null && handlerEntry.className.length() > 0) {
                        try {
                                // The class must be visible to this registry's class loader and
                                // have an accessible no-argument constructor; a loaded class that
                                // is not a ModelElementExporter fails the cast with
                                // ClassCastException, which the catch below handles.
                                return (ModelElementExporter) this.getClass().getClassLoader().loadClass(handlerEntry.className).newInstance();
                        }
                        catch (final Exception e) {
                                // Exceptions such as ClassNotFoundException,
                                // InstantiationException or ClassCastException are logged with the
                                // class name and not rethrown, so callers only ever see null.
                                Logger.error("Export Xmi Handler cannot be created: " + handlerEntry.className + ", " + e);
                        }
                }
                return null;
        }

        public final boolean isRegistered(final String type) {
                // Reports presence only, so disabled entries and entries without a class name also
                // count as registered.
                return this.handlers.get(type) != null;
        }

        public final boolean isEnabled(final String type) {
                final HandlerEntry handlerEntry = (HandlerEntry) this.handlers.get(type);
                // An unregistered type returns false, the same answer as an entry registered with
                // enabled set to false.
                return handlerEntry != null && handlerEntry.enabled;
        }

        public abstract DiagramExporter createElementHandler(final Diagram2 diagram);

        public abstract ElementExporter createShapeHandler(final DiagramElement shape, final ExportContext context);
        
        /**
         * Each call creates fresh serializer instances; where one serializer class serves several
         * shape names, every name still gets its own instance.
         */
        public final void registerShapes(final XmiExporter xmiHandler) {
                
                xmiHandler.registerSubDiagramHandler("ActivitySwimlane2Compartment",		new app.diagram.serial.PartitionCodec());
                xmiHandler.registerSubDiagramHandler("TextBox",				new app.diagram.serial.TextCodec());
                xmiHandler.registerSubDiagramHandler("ImageShape",			new app.diagram.serial.ImageShapeHandler());
                xmiHandler.registerSubDiagramHandler("GenericConnector",	new app.diagram.serial.ArrowHeadHandler());
                xmiHandler.registerSubDiagramHandler("GenericShape",		new app.diagram.serial.GenericShapeHandler());
                xmiHandler.registerSubDiagramHandler("Freehand",			new app.diagram.serial.PointsHandler());
                xmiHandler.registerSubDiagramHandler("Polygon",				new app.diagram.serial.PointsHandler2());
                xmiHandler.registerSubDiagramHandler("MindMapNode",			new app.diagram.serial.IconsHandler());
                xmiHandler.registerSubDiagramHandler("MindLink",			new app.diagram.serial.NodeDelegateHandler());
                xmiHandler.registerSubDiagramHandler("TimingFrame",			new app.diagram.serial.SequenceDiagramCodec());
                xmiHandler.registerSubDiagramHandler("InteractionOccurrence",new app.diagram.serial.DurationGateHandler());
                
                xmiHandler.registerSubDiagramHandler("DiagramInfo",			new app.diagram.serial.NamedItemsHandler());
                xmiHandler.registerSubDiagramHandler("CRCCard",				new app.diagram.serial.ItemListHandler());
                xmiHandler.registerSubDiagramHandler("BPGroup",				new app.diagram.serial.ChildSetHandler());
                xmiHandler.registerSubDiagramHandler("BPMessageFlow",		new app.diagram.serial.MessageFlowHandler());
                xmiHandler.registerSubDiagramHandler("ActivityPartitionHeader",	new app.diagram.serial.SwimlaneHandler());
                xmiHandler.registerSubDiagramHandler("ConditionalNodeWithRegions", new app.diagram.serial.ClauseRegionsHandler());
      
                // Shape names sharing a serializer class are grouped, so adding a shape of an
                // existing kind means one more line next to its siblings.
                xmiHandler.registerSubDiagramHandler("SEArc",				new app.diagram.serial.ExtendedPropsHandler());
                xmiHandler.registerSubDiagramHandler("SEChord",				new app.diagram.serial.ExtendedPropsHandler());
                xmiHandler.registerSubDiagramHandler("SEPie",				new app.diagram.serial.ExtendedPropsHandler());
                xmiHandler.registerSubDiagramHandler("SEBezierSurfaceTextShape",	new app.diagram.serial.OrientedPropsHandler());
                xmiHandler.registerSubDiagramHandler("SECurveShape",		new app.diagram.serial.OrientedPropsHandler());
                xmiHandler.registerSubDiagramHandler("SELabelLine",			new app.diagram.serial.SizedPropsHandler());
                xmiHandler.registerSubDiagramHandler("SERoundedRectangle",	new app.diagram.serial.CornerPropsHandler());
                xmiHandler.registerSubDiagramHandler("SEText",				new app.diagram.serial.CornerPropsHandler());
                xmiHandler.registerSubDiagramHandler("SEDiamond",			new app.diagram.serial.CornerPropsHandler());
                xmiHandler.registerSubDiagramHandler("SEEllipse",			new app.diagram.serial.CornerPropsHandler());
                xmiHandler.registerSubDiagramHandler("SEHexagon",			new app.diagram.serial.CornerPropsHandler());
                xmiHandler.registerSubDiagramHandler("SEIsoscelesTrapezoid",	new app.diagram.serial.CornerPropsHandler());
                xmiHandler.registerSubDiagramHandler("SEIsoscelesTriangle",	new app.diagram.serial.CornerPropsHandler());
                xmiHandler.registerSubDiagramHandler("SEParallelogram",		new app.diagram.serial.CornerPropsHandler());
                xmiHandler.registerSubDiagramHandler("SETrapezoid",			new app.diagram.serial.CornerPropsHandler());
                xmiHandler.registerSubDiagramHandler("SERegularPolygonShape",	new app.diagram.serial.BoxPropsHandler());
                xmiHandler.registerSubDiagramHandler("SERoundRectangleShape",	new app.diagram.serial.ContainerShapeCodec());
                xmiHandler.registerSubDiagramHandler("SESpiralShape",		new app.diagram.serial.ContainerShapeCodec());
                xmiHandler.registerSubDiagramHandler("SERectangleShape",	new app.diagram.serial.ContainerShapeCodec());
                xmiHandler.registerSubDiagramHandler("SESingleArrowShape",	new app.diagram.serial.ContainerShapeCodec());
                xmiHandler.registerSubDiagramHandler("SEDoubleArrowShape",	new app.diagram.serial.ContainerShapeCodec());
                
                xmiHandler.registerSubDiagramHandler("AlvoTorGrouping",	new app.diagram.serial.ChildGroupHandler());
                xmiHandler.registerSubDiagramHandler("DMRuleFamily",		new app.diagram.serial.ColumnInfoHandler());

}

        public abstract boolean canImport(final ModelElement3 modelElement3);

        public abstract boolean canImportWith(final ModelElement3 modelElement3, final XmiExporter xmiHandler);

        /**
         * Returns true by default; subclasses may override.
         */
        public boolean isImportSupported(ModelElement3 element, XmiExporter xmiHandler) {
            // Both arguments are ignored here, so subclasses that do not override this accept
            // every element.
            return true; 
        }
}
