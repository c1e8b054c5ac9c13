package visio.reader;

// The reusable attributes for processing		
public class XmlAttributes{

	/**
	 * Attribute names that are not in VisioConstants. Classes implementing that interface refer to
	 * these through the class name.
	 */
	public static final String ForeignTypeAttr = "ForeignType";
	public static final String IdAttr = "Id";
	public static final String TargetAttr = "Target";
	public static final String RelIdAttr = "r:id";
	// for cells and attributes
	public static final String NAttr = "N";
	public static final String FAttr = "F";
	public static final String VAttr = "V"; 
	public static final String TAttr = "T";
}
