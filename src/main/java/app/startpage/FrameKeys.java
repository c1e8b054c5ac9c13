/*
 * Keys for the docked panels; AltaLix registers PanelFrames and looks them up by these exact
 * strings.
 */
package app.startpage;

public interface FrameKeys
{
	String layerKey = "Layer";
	String formatKey = "Format";
	String magnificationKey = "Magnification";
	String previewKey = "Preview";

	String stencilKey = "Stencil";

	String shapePropertyKey = "ShapeProperty";
	String alignAndDistributeKey = "AlignAndDistribute";
}
