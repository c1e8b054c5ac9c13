package app.diagram.sort;

/**
 * Provide values for controls
 */
@Deprecated
public class LegacyOptionValues 
{
	/*
	 * Indicates the value of a control (0)
	 */
	public static final int valueZero 	= 0;
	
	/*
	 * Indicates the value of a control (1)
	 */
	public static final int valueOne 	= 1; 
	
	/*
	 * Indicates the value of a control (2)
	 */
	public static final int valueTwo 	= 2; 
}
