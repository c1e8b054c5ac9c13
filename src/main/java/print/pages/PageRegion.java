/*
 * Holds the part of the content, in content coordinates, that one printed page shows.
 */
package print.pages;

class PageRegion {
	final double originX, originY, width, height;
	PageRegion(final double originX, final double originY, final double width, final double height) {
		this.originX = originX;
		this.originY = originY;
		this.width = width;
		this.height = height;
	}
}
