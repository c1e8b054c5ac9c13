package app.data.type;

/**
 * Holds a cell's raw string together with its display format and CellType.
 */
public class CellValue {
	public final String rawValue;
	public final String displayFormat;
	public final CellType dataType;
	
	public CellValue(String rawValue, String displayFormat, CellType dataType){
		this.rawValue = rawValue;
		this.displayFormat = displayFormat;
		this.dataType = dataType;
	}
}
