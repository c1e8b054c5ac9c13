/*
 * Describes an image: its source, an alt string and a pixel size, where -1 means unset.
 * TableRenderer writes src, puts the alt string in the class attribute, and adds width and height
 * only when they are set.
 */
package html.builder;

public class Image2  {

	private String src = "";
	private String alt = ""; 
	private int width = -1;
	private int height = -1;
	
	public Image2(String src, String alt){
		this.src = src;
		this.alt = alt;
	}
	
	public void setSrc(String src){
		this.src = src;
	}
	
	public String getSrc(){
		return src;
	}
	
	public String getAlt() { return alt; }

	public void setAlt(final String param1) { alt = param1; }
	public int getHeight() { return height; }
	public void setHeight(final int param1) { height = param1; }
	public int getWidth() { return width; }
	public void setWidth(final int param1) { width = param1; }

}
