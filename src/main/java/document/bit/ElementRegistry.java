/*
 * Single shared map from template tag names to report element classes, filled with twelve built-in
 * tags during class initialisation. register ignores a null tag or class and replaces the class of
 * an existing tag. lookup returns null for unknown tags. ElementLoader uses it to create elements
 * by tag.
 */
package document.bit;

import java.util.Hashtable;

public class ElementRegistry {
	
	private static final ElementRegistry instance = new ElementRegistry();
	private Hashtable registry;
	
	public static ElementRegistry getInstance(){
		return instance;
	}
	
	private ElementRegistry(){
		registry = new Hashtable();
		register("Paragraph",Paragraph2.class);
		register("PropertyBlock",PropertyBlock.class);
		register("StaticText",ContentText.class);
		register("ImageContent",ImageElement.class);
		register("Graphic",LineElement.class);
		register("Footer",FooterBlock.class);
		register("Header",HeaderBlock.class);
		register("PrePhrase",HeaderParagraph.class);
		register("PostPhrase",SpacedHeaderParagraph.class);
		register("ReportFont",ReportFont.class);
		register("NewPage",SpacerElement.class);
		register("Phrase",Phrase2.class);
	}
	
	public void register(String tag,Class cls){
		if(tag!=null&&cls!=null){
			registry.put(tag,cls);
		}
	}
	
	public Class lookup(String tag){
		return (Class)registry.get(tag);
	}

}
