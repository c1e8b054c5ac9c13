/*
 * Imports an XMI state vertex as an ActionState, a SignalReceipt or a SignalSending. The kind is
 * chosen once in prepare and reused by createCore and resolveReferences. Only the ActionState kind
 * is handled in full: its entry action and other children are loaded in prepare, its entry
 * property, dynamic flag and deferrable events are set at creation, and its entry action and
 * children are linked afterwards. The two signal kinds are created with just their name, and their
 * prepare and link steps do nothing. detectStateKind picks the kind from action markers in the
 * XMI.extension children.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.lifeline.StateImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.tags.ExtenderChecker;

/**
 * this class will work on Vertex
 */
public class StateVertexImporter extends StateImporter {
	/**
	 * Set in prepare and read by createCore and resolveReferences, so prepare must run first on
	 * the same instance; otherwise the equals calls throw NullPointerException.
	 */
	private String elementType;

	@Override
	protected void prepare(XmlElement proxy, DiagramContext context) {
		elementType = detectStateKind(proxy);
		if( elementType.equals( "ActionState" )) {
			importEntryAction( proxy, context );
		} else {
			importNoEntryAction( proxy, context );
		}
	}

	@Override
	protected ModelElement3 createCore( XmlElement proxy, ModelElement3 owner, ModelProperty mp, DiagramContext context ) {
		if( elementType.equals( "ActionState" )) {
			return createActionState( proxy, owner, mp, context );
		} else {
			return createState( proxy, owner, mp, context );
		}
	}

	@Override
	protected void resolveReferences( DiagramContext context ) {
		if( elementType.equals( "ActionState" )) {
			linkEntryAction( context );
		} else {
			linkNoEntryAction( context );
		}
	}

	private void importEntryAction( XmlElement proxy, DiagramContext context ) {
		// Loads the UML:State.entry child under the name entry before the other children, the same
		// order that linkEntryAction uses for linking.
		super.loadSingleChild( proxy, context, "entry", "UML:State.entry" );
		super.loadChildren( proxy, context );
	}

	private ModelElement3 createActionState( XmlElement proxy, ModelElement3 element, ModelProperty p, DiagramContext context ) {
		// need to create an ActionState element

		// create the object and load its name
		ModelElement3 target = createForHandle( proxy, "ActionState", UseCaseXmiReader.readName( proxy ), context, element, p, this );
		UseCaseXmiReader.importName( proxy, target, context );
		// The XML attribute isDynamic is stored as the model property dynamic.
		app.xmi.usecase.UseCaseXmiReader.syncBooleanFlag( proxy, target, "isDynamic", "dynamic" );
		// load the entry property
		super.loadSingleChildProperty( proxy, target, context, "entry", "UML:State.entry" );

		super.loadDeferrableEvents( proxy, target, context );

		return target;
	}

	private void linkEntryAction( DiagramContext context ) {
		super.linkSingleChild( context, "entry", "UML:State.entry" );

		super.linkChildren( context );
	}

	private void importNoEntryAction( XmlElement proxy, DiagramContext context ) {

	}

	private ModelElement3 createState( XmlElement proxy, ModelElement3 element, ModelProperty p, DiagramContext context ) {
		// The element type is the detected kind, so this path creates SignalReceipt or
		// SignalSending elements; ActionState never reaches it.
		ModelElement3 target = createForHandle( proxy, elementType, UseCaseXmiReader.readName( proxy ), context, element, p, this );

		UseCaseXmiReader.importName( proxy, target, context );
		return target;
	}

	private void linkNoEntryAction( DiagramContext context ) {
    }

	protected String detectStateKind( XmlElement proxy ) {
		// ActionState is the default, kept when there is no XMI.extension, no recognized extender,
		// or neither action marker.
		String elementName = "ActionState";
		Iterator iterator = proxy.childrenNamed( "XMI.extension" );
		if( iterator != null ) {
			boolean found = false;
			while( !found && iterator.hasNext()) {
            	XmlElement extension = (XmlElement)iterator.next();
                // Only extensions accepted by ExtenderChecker are examined. The loop stops at the
                // first one holding acceptEventAction (SignalReceipt) or sendSignalAction
                // (SignalSending), and acceptEventAction wins when one extension holds both.
                if( ExtenderChecker.isKnownExtender(extension)) {
                    if( extension.hasChild( "acceptEventAction" )) {
                        elementName = "SignalReceipt";
                        found = true;
                    } else if( extension.hasChild( "sendSignalAction" )) {
                        elementName = "SignalSending";
                        found = true;
                    } else {
                    	found = false;
                    }
                }
			}
		}

        return elementName;
	}


}
