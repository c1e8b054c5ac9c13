/*
 * A report element whose text is built from its properties and then passed through three stages.
 * The filters replace substrings, the render map swaps an exact whole text, and formatText
 * translates the result through LanguageManager. load fills those stages from the XML template,
 * along with the font name, the newline flag, visibility and display options. The display options
 * are kept as ElementAttributes and handed out by the iterator methods. getText reads the parent's
 * ElementList, so a parent must be set whenever the index-dependent properties are used.
 */
package document.bit;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import app.i18n.LanguageManager;
import app.xml.XmlElement;

public class TextBlock extends AbstractReportElement implements TextProvider {
	
	protected String defaultAlignment = "Left";
	private String fontName;
	private boolean filterNewLine = true; 
	private Hashtable filters = null;
	private Hashtable renderMap = null; 
	private Vector options = null;

	/**
	 * With dependOnParentIndex true, the pattern is repeated once per position of this value in
	 * the parent's list. Pattern "-" at index 3 gives "---", while index 0 or a negative index
	 * gives nothing. With showUntilLast false, the text is blanked when the value equals the last
	 * list item.
	 */
	public String getText() {
		String text = "";
		if(hasProperties()){
			if("true".equals(getProperty("dependOnParentIndex"))){
				if(getParent().getElement()!=null){
					int index = getParent().getElement().indexOf(getValue());
					if(index>0){ // our first item, no need to render pattern
						/*get pattern and attach it*/
						String pattern = getProperty("pattern");
						if(pattern!=null&&pattern.length()>0){ 
							for(int i=0;i<index;i++){
								text += pattern;
							}
						}
					}
				}
			}
			if("false".equals(getProperty("showUntilLast"))){
				if(getParent().getElement()!=null){
					if(getParent().getElement().size()>0){
						if(getParent().getElement().last().equals(getValue())){ // when it's last
							text = "";
						}
					}
				}
				
			}
		}
		// Filters run first, then the render map on the filtered result, then translation, so a
		// render map key must match the already filtered text.
		return formatText(applyRenderMap(applyFilters(text)));
	}
	
	/**
	 * Handles four cases. A lone space is kept. Text ending in " : " has the part before the first
	 * " : " translated, so "Name : " becomes the translation of "Name" plus " : ". Text with a
	 * leading or trailing space is translated trimmed and gets back one space on each side that
	 * had one. Anything else is trimmed and translated.
	 */
	public String formatText(String text){
		if(text.equals(" ")){
			return text;
		}else if(text.endsWith(" : ")){
			int pos = text.indexOf(" : ");
			String s = text.substring(0,pos);
			String translated = LanguageManager.getInstance().translate(s);
			text = translated+" : ";
		}else if(text.startsWith(" ")||text.endsWith(" ")){
			String orignal = text;
			text = LanguageManager.getInstance().translate(text.trim());
			if(orignal.startsWith(" ")){
				text = " "+text;
			}
			if(orignal.endsWith(" ")){
				text = text+" ";				
			}
		}else{
			text = text.trim();
			if(text!=null){
				text = LanguageManager.getInstance().translate(text);
			}
		}
		return text;
	}
	
	public void setFontName(String fontName){
		this.fontName = fontName;
	}
	
	public String getFontName(){
		return fontName;
	}

	@Override
	public void load(XmlElement element) {
		super.load(element);
		String fontName =element.getAttribute("fontName");
		if(fontName!=null){
			setFontName(fontName);
		}
		// Both flags default to true when the attribute is absent, and isShowWhenEmpty decides the
		// element's visibility.
		setFilterNewLine(element.getBooleanAttribute("filterNewLine",true));
		setVisible(element.getBooleanAttribute("isShowWhenEmpty",true));
		Iterator displays = element.getChildren("DisplayOption");
		XmlElement displayEl = null;
		while(displays.hasNext()){
			displayEl = (XmlElement)displays.next();
			Iterator options = displayEl.getChildren("Option");
			XmlElement option = null;
			while(options.hasNext()){
				option = (XmlElement)options.next();
				String fontname = option.findAttribute("font");
				// An Option is kept only if it names a font and has at least one OptionDetail with
				// a non-empty property and condition; each such pair is set on its
				// ElementAttributes.
				ElementAttributes attrib = new ElementAttributes(fontname);;
				XmlElement optionDetail = null;
				Iterator optionDetails = option.getChildren("OptionDetail");
				boolean isEmpty = true;;
				while(optionDetails.hasNext()){
					optionDetail = (XmlElement)optionDetails.next();
					String property = optionDetail.findAttribute("property");
					String condition = optionDetail.findAttribute("condition");
					if(property!=null&&property.length()>0){
						if(condition!=null&&condition.length()>0){
							if(fontname!=null&&fontname.length()>0){
								attrib.setAttribute(property,condition);
								isEmpty = false;
							}
						}
					}
				}
				if(!isEmpty){
					addDisplayOption(attrib);					
				}
			}
		}
		
		/*Add filters so the text can be filtered out*/
		Iterator filterIterator = element.getChildren("Filters");
		XmlElement filters = null;
		while(filterIterator.hasNext()){
			filters = (XmlElement)filterIterator.next();
			Iterator itrFilter = filters.getChildren("Filter");
			XmlElement filter = null;
			while(itrFilter.hasNext()){
				filter = (XmlElement)itrFilter.next();
				// A later filter with the same original text replaces the earlier one.
				if("Filter".equals(filter.getTagName())){
					addFilter(filter.getAttribute("original"),filter.getAttribute("replace"));
				}
			}
		}
		// Each Replace entry maps one whole text to its replacement; a repeated original keeps the
		// last one loaded.
		Iterator mappingIterator = element.getChildren("RenderMap");
		XmlElement mapping = null;
		while(mappingIterator.hasNext()){
			mapping = (XmlElement)mappingIterator.next();
			Iterator maps = mapping.getChildren("Replace");
			XmlElement rep = null;
			while(maps.hasNext()){
				rep = (XmlElement)maps.next();
				addRenderMapping(rep.findAttribute("original"),rep.findAttribute("replace"));
			}
		}
		
	}
	
	private void addFilter(String original,String replace){
		if(filters==null){
			filters = new Hashtable();
		}
		filters.put(original,replace);
	}
	
	/**
	 * Every key found in the text is replaced through String.replaceAll, so keys act as regular
	 * expressions and $ or \ in a replacement are special. Keys come in Hashtable order, so one
	 * filter's output can feed a later filter.
	 */
	protected String applyFilters(String text){
		if(this.filters!=null){
			Enumeration itr = filters.keys();
			String key = null;
			while(itr.hasMoreElements()){
				key = (String)itr.nextElement();
				if(text.indexOf(key)>=0){
					text = text.replaceAll(key,(String)filters.get(key));
				}
			}
			return text;
		}
		return text;
	}
	
	/**
	 * When filterNewLine is on, each newline becomes a space, so "a\nb" gives "a b"; otherwise the
	 * text is returned unchanged.
	 */
	protected String applyNewLineFilter(String text){
		try{
			if(!isFilterNewLine()){
				return text;
			}
			return text.replaceAll("\n"," ");
		}catch(Exception ex){
			
		}
		return text;
	}
	
	private void addRenderMapping(String original,String replace){
		if(renderMap==null){
			renderMap = new Hashtable();
		}
		renderMap.put(original,replace);
	}
	
	/**
	 * Only an exact match of the whole text is replaced. With "true" mapped to "Yes", "true" gives
	 * "Yes" but "is true" stays as it is.
	 */
	protected String applyRenderMap(String text){
		if(renderMap!=null){
			Enumeration itr = renderMap.keys();
			String key = null;
			while(itr.hasMoreElements()){
				key = (String)itr.nextElement();
				if(key.equals(text)){
					return (String)renderMap.get(key);
				}
			}
		}
		return text;
	}
	
	/**
	 * @param filterNewLine The filterNewLine to set.
	 */
	public void setFilterNewLine(boolean filterNewLine) {
		this.filterNewLine = filterNewLine;
	}
	
	/**
	 * @return Returns the filterNewLine.
	 */
	public boolean isFilterNewLine() {
		return filterNewLine;
	}
	
	private void addDisplayOption(ElementAttributes attrib){
		if(options==null){
			options = new Vector();
		}
		options.add(attrib);
	}
	
	/**
	 * Returns null, not an empty iterator, when no display option was loaded.
	 */
	public Iterator getDisplayOptions(){
		try{
			return options.iterator();
		}catch(Exception ex){
			// ignore
		}
		return null;
	}

	/**
	 * Both aliases return the same display-option iterator, including null when none exist.
	 */
	public Iterator getAttributes(){
		return getDisplayOptions();
	}

	public Iterator attributeIterator(){
		return getDisplayOptions();
	}
}
