/*
 * RowListener that fills ArchitectureElement targets from XML. getTarget makes a new one, and each
 * callback copies the text of one named child element into one property; for example, onInsert
 * reads business and onCopy reads implementationAndMigration. onAttach then adds layer names
 * according to which properties are present. The callbacks cast their target to
 * ArchitectureElement, so they need one made by getTarget or some other ArchitectureElement.
 */
package app.viewpoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.ArchitectureElement;
import app.model.LayerNames;
import app.model.Viewpoint2;
import app.xml.XmlElement;
import app.xml.XmlText2;

class UnitElementHandler implements RowListener
{
	final ViewpointEditorPanel editor;
	
	UnitElementHandler( ViewpointEditorPanel e )
	{
		editor = e;
	}
	
	public Viewpoint2 getTarget()
	{
		return( new ArchitectureElement( null ) );
	}
	
	public void onInsert( XmlElement element, Viewpoint2 vpo )
	{
		((ArchitectureElement)vpo).setBusiness( element.getChildText( "business" ) );
	}
	
	public void onDelete( XmlElement element, Viewpoint2 vpo )
	{
		((ArchitectureElement)vpo).setApplication( element.getChildText( "application" ) );
	}
	
	public void onMove( XmlElement element, Viewpoint2 vpo )
	{
		((ArchitectureElement)vpo).setTechnology( element.getChildText( "technology" ) );
	}
	
	public void onCopy( XmlElement element, Viewpoint2 vpo )
	{
		((ArchitectureElement)vpo).setImplementation( element.getChildText( "implementationAndMigration" ) );
	}
	
	public void onEdit( XmlElement element, Viewpoint2 vpo )
	{
		((ArchitectureElement)vpo).setOverview( element.getChildText( "overview" ) );
	}
	
	public void onSelect( XmlElement element, Viewpoint2 vpo )
	{
		((ArchitectureElement)vpo).setCoherence( element.getChildText( "coherence" ) );
	}
	
	public void onRefresh( XmlElement element, Viewpoint2 vpo )
	{
		((ArchitectureElement)vpo).setDetails( element.getChildText( "details" ) );
	}
	
	public void onClear( XmlElement element, Viewpoint2 vpo )
	{
		// Only the first text of the first Aspects child is used, because of the two breaks; if
		// there is no such child or text, the aspect is left unchanged.
		for( Iterator i = element.getChildren( "Aspects" ); i.hasNext(); )
		{
			XmlElement aspects = (XmlElement)i.next();
			
			for( Iterator j = aspects.getTexts(); j.hasNext(); )
			{
				XmlText2 text = (XmlText2)j.next();
				
				((ArchitectureElement)vpo).setAspect( text.getValue() );
				break;
			}
			
			break;
		}
	}
	
	public void onAttach( Viewpoint2 vpo )
	{
		// Names are appended in a fixed order, each layer only when its property is present, with
		// Motivation always added last. Example: with only business and technology present, the
		// list holds the Business names, then the Technology names, then the Motivation names.
		List names = new ArrayList();
		
		if( ((ArchitectureElement)vpo).hasBusiness() )
		{
			names.addAll( LayerNames.getNames( "Business" ) );
		}
		
		if( ((ArchitectureElement)vpo).hasApplication() )
		{
			names.addAll( LayerNames.getNames( "Application" ) );
		}
		
		if( ((ArchitectureElement)vpo).hasTechnology() )
		{
			names.addAll( LayerNames.getNames( "Technology" ) );
		}
		
		if( ((ArchitectureElement)vpo).hasImplementation() )
		{
			names.addAll( LayerNames.getNames( "Implementation & Migration" ) );
		}
		
		names.addAll( LayerNames.getNames( "Motivation" ) );

		for( Iterator i = names.iterator(); i.hasNext(); )
		{
			String name = (String)i.next();
			
			vpo.addLayerName( name );
		}
	}
}
