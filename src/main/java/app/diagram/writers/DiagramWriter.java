package app.diagram.writers;

import java.awt.Color;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.modeling.ui.Concept;
import v.diagram.ColumnOptions;
import generated.ComponentOptions;
import app.diagram.ContainerDiagramView;
import generated.PackageOptions;

/**
 * This class is extended by the diagram-specific write classes.
 */
public abstract class DiagramWriter {

   /**
    * Write the common diagram properties and calls writeProperties
    * to write diagram-specific characteristics.
    *
    * @param diagram diagram to be written
    * @param element XMI external element
    * @param version XMI verion
    * @param context diagram context
    */
   public final void writeCommon( Concept diagram, XmlElement element, String version, DiagramContext context ) {

      // A null element leaves every property, including the diagram-specific ones, untouched.
      if ( element != null ) {
         // diagram properties
         diagram.setZoomRatio( readDouble( element, "zoomRatio", version, diagram.getZoomRatio() ) );
         // Every read passes the diagram's current value as the default, so absent properties
         // leave it unchanged.
         diagram.setDiagramBackground( readColor( element, "diagramBackground", version, diagram.getDiagramBackground() ) );

         // diagram grid
         XmlElement gridNode = element.getChild( "grid", 0 );
         // Grid settings live in a nested "grid" element; without it the grid values all stay as
         // they are.
         if ( gridNode != null ) {
            diagram.setGridVisible( readBoolean( gridNode, "gridVisible", version, diagram.isGridVisible() ) );
            diagram.setGridSnap( readBoolean( gridNode, "gridSnap", version, diagram.isGridSnap() ) );
            diagram.setGridWidth( readInt( gridNode, "gridWidth", version, diagram.getGridWidth() ) );
            diagram.setGridHeight( readInt( gridNode, "gridHeight", version, diagram.getGridHeight() ) );
            diagram.setGridColor( readColor( gridNode, "gridColor", version, diagram.getGridColor() ) );
         }

         // other properties
         diagram.setAutoFit( readBoolean( element, "autoFit", version, diagram.isAutoFit() ) );
         // The type-specific writeProperties runs last, after all the common properties are set.
         diagram.setConnectorStyle( readInt( element, "connectorStyle", version, diagram.getConnectorStyle() ) );

         // write diagram-specific properties
         writeProperties( diagram, element, version, context );
      }
   }

   /**
    * Must be implemented by the diagram-specific write class.
    */
   protected abstract void writeProperties( Concept diagram, XmlElement node, String version, DiagramContext objectLoader );


   /**
    * Reads boolean property value from the element.
    *
    * @param elementName name of the embedded element
    * @param version xmi version
    * @param defaultValue default boolean value if property not found
    * @return boolean value of the property
    */
   protected final boolean readBoolean( XmlElement element, String elementName, String version, boolean defaultValue ) {
      // Only the first child with this name is used; duplicate children are ignored.
      XmlElement valueNode = element.getChild( elementName, 0 );
      // The value is read from the attribute named by version, such as "xmi.value", and not from a
      // fixed attribute name.
      return valueNode != null ? valueNode.getBoolean( version, defaultValue ) : defaultValue;
   }

   /**
    * Reads Boolean property value from the element.
    *
    * @param elementName name of the embedded element
    * @param version xmi version
    */
   @Deprecated
   protected final Boolean readBooleanObject( XmlElement element, String elementName, String version ) {
      XmlElement nested = element.getChild( elementName, 0 );
      // Returns null when the element or the attribute is missing, so callers can tell an absent
      // value from false.
      if (nested != null && nested.hasAttribute( version )) return nested.getBoolean( version );
      return null;
   }

   /**
    * Reads int property value from the element.
    *
    * @param elementName name of the embedded element
    * @param version xmi version
    * @param defaultValue default int value if property not found
    * @return int value of the property
    */
   protected final int readInt( XmlElement element, String elementName, String version, int defaultValue ) {
      XmlElement valueNode = element.getChild( elementName, 0 );
      // When the element is present, a missing or unparsable attribute is handled by getInt and
      // its default.
      return valueNode != null ? valueNode.getInt( version, defaultValue ) : defaultValue;
   }

   /**
    * Reads double property value from the element.
    *
    * @param elementName name of the embedded element
    * @param version xmi version
    * @param defaultValue default double value if property not found
    * @return double value of the property
    */
   protected final double readDouble( XmlElement element, String elementName, String version, double defaultValue ) {
      XmlElement valueNode = element.getChild( elementName, 0 );
      return valueNode != null ? valueNode.getDouble( version, defaultValue ) : defaultValue;
   }

   /**
    * Reads color property value from the element.
    *
    * @param elementName name of the embedded element
    * @param version xmi version
    * @param defaultValue default color if property not found
    * @return color value of the property
    */
   protected final Color readColor( XmlElement element, String elementName, String version, Color defaultValue ) {
      XmlElement valueNode = element.getChild( elementName, 0 );
      // The fallback follows the same rule: the element must be absent for defaultValue to apply
      // directly.
      return valueNode != null ? valueNode.getColor( version, defaultValue ) : defaultValue;
   }

   /**
    * Reads string property value from the element.
    *
    * @param elementName name of the embedded element
    * @param version xmi version
    * @param defaultValue default string value if the embedded element is not found
    * @return string value of the property
    */
   protected final String readString( XmlElement element, String elementName, String version, String defaultValue ) {
      XmlElement valueNode = element.getChild( elementName, 0 );
      // Unlike the other readers, a present element without the attribute gives null instead of
      // defaultValue.
      return valueNode != null ? valueNode.getString( version, (String) null ) : defaultValue;
   }

   /**
    * Reads model property value from the element.
    *
    * @param elementName name of the embedded element
    * @param version xmi version
    * @param defaultConcept default model value if property not found
    * @return referenced model, or null if the reference is missing
    */
   protected final ModelElement3 readModel( XmlElement element, String elementName, String version, ModelElement3 defaultConcept, DiagramContext objectLoader ) {
      XmlElement xmiObject = element.getChild( elementName, 0 );
      if ( xmiObject != null ) {
         String refId = xmiObject.getString( version, (String) null );
         // The attribute holds a reference id that is resolved through the context; a present
         // element without an id yields null, not the default.
         return refId != null ? objectLoader.findModel( refId ) : null;
      }
      return defaultConcept;
   }

   /**
    * Reads UML element property value from the element.
    *
    * @param elementName name of the embedded element
    * @param version xmi version
    * @param defaultConcept default value if property not found
    * @return referenced diagram, or null if the reference is missing
    */
   protected final Concept readElement( XmlElement element, String elementName, String version, Concept defaultConcept, DiagramContext objectLoader ) {
      XmlElement xmiObject = element.getChild( elementName, 0 );
      if ( xmiObject != null ) {
         String refId = xmiObject.getString( version, (String) null );
         // Resolution goes through findTypeByName; a present element without an id yields null,
         // not the default.
         return refId != null ? objectLoader.findTypeByName( refId ) : null;
      }
      return defaultConcept;
   }

   /**
    * Writes package options common for the most diagram.
    */
   public final void writePackageOptions( PackageOptions options, XmlElement diagramNode, String version ) {
      options.setShowDefaultPackage( readBoolean( diagramNode, "showDefaultPackage", version, options.isShowDefaultPackage() ) );
   }

   /**
    * Writes component diagram options common for some diagram types.
    */
   public final void writeComponentOptions( ComponentOptions options, XmlElement diagramNode, String version ) {
      options.setShowComponentOption( readBoolean( diagramNode, "showComponentOption", version, options.isShowComponentOption() ) );
      // Component options include the package options.
      writePackageOptions( options, diagramNode, version );
   }

   /**
    * Writes sequence diagram options common for some diagram types.
    */
   public final void writeSequenceOptions( ContainerDiagramView options, XmlElement diagramNode, String version, DiagramContext context ) {
      // The frame is fetched with getRootFrame(false) so the current value can serve as the
      // default.
      options.setRootFrame( readElement( diagramNode, "rootFrame", version, options.getRootFrame( false ), context ) );
      options.setShowParameterNames( readBoolean( diagramNode, "showParameterNames", version, options.isShowParameterNames() ) );
      options.setShowArguments( readBoolean( diagramNode, "showArguments", version, options.isShowArguments() ) );
      options.setShowOperationSignature( readBoolean( diagramNode, "showOperationSignature", version, options.isShowOperationSignature() ) );
      options.setShowSequence( readBoolean( diagramNode, "showSequence", version, options.isShowSequence() ) );
      options.setInteractionLifelinePresentation( readInt(diagramNode, "interactionLifelinePresentation", version, options.getInteractionLifelinePresentation()));

      // Sequence options also include the package options.
      writePackageOptions( options, diagramNode, version );
   }

   /**
    * Writes column options common for some diagram types.
    */
   public final void writeColumnOptions( ColumnOptions options, XmlElement diagramNode, String version ) {
      options.setColumnConstraintsDisplayOption( readInt( diagramNode, "columnConstraintsDisplayOption", version, options.getColumnConstraintsDisplayOption() ) );
      options.setShowColumnTypes( readBoolean( diagramNode, "showColumnTypes", version, options.isShowColumnTypes() ) );
      options.setShowExtraColumnProperties( readBoolean( diagramNode, "showExtraColumnProperties", version, options.isShowExtraColumnProperties() ) );
      options.setAlignColumnProperties( readBoolean( diagramNode, "alignColumnProperties", version, options.isAlignColumnProperties() ) );
      options.setShowRowGrid( readBoolean( diagramNode, "showRowGrid", version, options.isShowRowGrid() ) );
      options.setPointForeignKeyEndToColumn( readBoolean( diagramNode, "pointForeignKeyEndToColumn", version, options.isPointForeignKeyEndToColumn() ) );
      options.setShowColumnUserType( readBoolean( diagramNode, "showColumnUserType", version, options.isShowColumnUserType() ) );
   }
}
