package app.geometry;

import java.awt.Stroke;

import app.style.ZigzagLineStyle;

/**
 * A wave stroke: the plain stroke drawn as a zigzag of the amplitude to either side, a wave every
 * wave length.
 */
public class ItemInfoAlt extends BasicStroke2
{
	private float amplitude = 3f;
	private float waveLength = 10f;

	public int getStrokeType()
	{
		return WAVE;
	}

	public Stroke createStroke(float scale)
	{
		return new ZigzagLineStyle(amplitude, waveLength, style.createBasicStroke(1f)).createStroke(scale);
	}

	public float getAmplitude()
	{
		return amplitude;
	}

	public void setAmplitude(float amplitude)
	{
		this.amplitude = amplitude;
	}

	public float getWaveLength()
	{
		return waveLength;
	}

	public void setWaveLength(float waveLength)
	{
		this.waveLength = waveLength;
	}
}
