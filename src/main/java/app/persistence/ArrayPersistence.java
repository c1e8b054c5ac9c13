/*
 * Static helpers that store double, float and color arrays as a length under "Size" plus one entry
 * per element, keyed "Value0", "Value1" and so on. Save methods write into the theNode child of
 * the given node. Load methods read the Size and Value keys directly from aRootNode. A null array
 * writes nothing on save. On load, a non-positive size is logged and yields null. The remaining
 * methods are alternate names that forward to the double and color versions.
 */
package app.persistence;

import java.awt.Color;
import app.util.Logger;

public class ArrayPersistence
{
	private final static String SIZE_TAG = "Size";
	private final static String VALUE_TAG = "Value";

	public static void saveDoubleArray(PersistenceNode aRootNode, TempImageStore aTempStore, String theNode, double[] points)
	{
		// A null array returns before the child is even looked up, so no Size entry is written for
		// it.
		if (points == null)
			return;

		PersistenceNode node = aRootNode.getChild(theNode);
		int lengthValue = points.length;
		node.setInt(SIZE_TAG, lengthValue);

		for (int i = 0; i < lengthValue; i++)
		{
			// Keys are built by appending the index. For example, {1.5, 2.0} is stored as Size=2,
			// Value0=1.5, Value1=2.0.
			node.setDouble(VALUE_TAG + i, points[i]);
		}
	}

	public static double[] loadDoubleArray(PersistenceNode aRootNode, TempImageStore aTempStore, String theNode)
	{
		// A null node is reported with a stack trace and gives null instead of throwing.
		if (aRootNode == null)
		{
			new Exception().printStackTrace();
			return null;
		}

		int lengthValue = aRootNode.getInt(SIZE_TAG);

		// A zero or negative size is treated as a failed load. An empty array, saved with Size=0,
		// therefore comes back as null, not as a zero-length array.
		if (lengthValue <= 0)
		{
			Logger.error("ArrayPersistence can not load size , aRootElement : " + aRootNode);
			return null;
		}

		double[] array = new double[lengthValue];

		for (int i = 0; i < lengthValue; i++)
		{
			array[i] = aRootNode.getDouble(VALUE_TAG + i);
		}

		return array;
	}

	public static void saveColorArray(PersistenceNode aRootNode, TempImageStore aTempStore, String theNode, Color[] points)
	{
		if (points == null)
			return;
		PersistenceNode node = aRootNode.getChild(theNode);
		int lengthValue = points.length;
		node.setInt(SIZE_TAG, lengthValue);

		for (int i = 0; i < lengthValue; i++)
		{
			node.setColor(VALUE_TAG + i, points[i]);
		}
	}

	public static Color[] loadColorArray(PersistenceNode aRootNode, TempImageStore aTempStore, String theNode)
	{
		// Uses the same size rule as the double loader: a non-positive Size is logged and gives
		// null.
		int lengthValue = aRootNode.getInt(SIZE_TAG);

		if (lengthValue <= 0)
		{
			Logger.error("ArrayPersistence can not load size , aRootElement : " + aRootNode);
			return null;
		}

		Color[] array = new Color[lengthValue];

		for (int i = 0; i < lengthValue; i++)
		{
			array[i] = aRootNode.getColor(VALUE_TAG + i);
		}

		return array;
	}

	public static void saveFloatArray(PersistenceNode aRootNode, TempImageStore aTempStore, String theNode, float[] colors)
	{
		if (colors == null)
			return;
		PersistenceNode node = aRootNode.getChild(theNode);
		int lengthValue = colors.length;
		node.setInt(SIZE_TAG, lengthValue);

		for (int i = 0; i < lengthValue; i++)
		{
			node.setFloat(VALUE_TAG + i, colors[i]);
		}
	}

	public static float[] loadFloatArray(PersistenceNode aRootNode, TempImageStore aTempStore, String theNode)
	{
		// Uses the same size rule: an array saved empty, with Size=0, loads as null.
		int lengthValue = aRootNode.getInt(SIZE_TAG);

		if (lengthValue <= 0)
		{
			Logger.error("Float ArrayPersistence can not load size , aRootElement : " + aRootNode);
			return null;
		}

		float[] array = new float[lengthValue];

		for (int i = 0; i < lengthValue; i++)
		{
			array[i] = aRootNode.getFloat(VALUE_TAG + i);
		}

		return array;
	}

	/**
	 * Forwards to saveDoubleArray with the same arguments.
	 */
	public static void saveDoubles(PersistenceNode aRootNode, TempImageStore aTempStore, String theNode, double[] values)
	{
		saveDoubleArray(aRootNode, aTempStore, theNode, values);
	}

	public static void saveArray(PersistenceNode aRootNode, TempImageStore aTempStore, String theNode, double[] values)
	{
		saveDoubleArray(aRootNode, aTempStore, theNode, values);
	}

	public static double[] loadDoubles(PersistenceNode aRootNode, TempImageStore aTempStore, String theNode)
	{
		return loadDoubleArray(aRootNode, aTempStore, theNode);
	}

	public static double[] loadArray(PersistenceNode aRootNode, TempImageStore aTempStore, String theNode)
	{
		return loadDoubleArray(aRootNode, aTempStore, theNode);
	}

	/**
	 * Forwards to saveColorArray with the same arguments.
	 */
	public static void saveColors(PersistenceNode aRootNode, TempImageStore aTempStore, String theNode, Color[] colors)
	{
		saveColorArray(aRootNode, aTempStore, theNode, colors);
	}

	public static Color[] loadColors(PersistenceNode aRootNode, TempImageStore aTempStore, String theNode)
	{
		return loadColorArray(aRootNode, aTempStore, theNode);
	}

}
