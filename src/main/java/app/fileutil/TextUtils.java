/*
 * String helpers for method signatures: build a method key with the signature's symbols stripped,
 * compare against a declaration plus suffix, and detect array types.
 */
package app.fileutil;

public class TextUtils {
	
  public static String concatSignature(String methodID,String signature){
  	if(methodID!=null){
  		// A null methodID, a blank signature or a methodID of "void" returns methodID unchanged.
  		if(signature==null|| signature.trim().equals("")||methodID.trim().equals("void")){
  			return methodID;
  		}
  	}
  	else{
  		return methodID;
  	}
  	return methodID+stripSymbols(signature);
  }
  private static String stripSymbols(String signature) {
  	// Removes letters and the listed punctuation but keeps digits, spaces, brackets and
  	// underscores, e.g. "(int, String[])" becomes " []".
  	return signature.replaceAll("[a-zA-Z~!@#$%&*(){}|\\\"':;?><,./]","");
	}
public static boolean equalsWithSuffix(String lastMethodDecl,String listSig, String sig) {
	if(lastMethodDecl==null||sig==null){
		return false;
	}
	// A blank suffix is ignored; otherwise it is appended to the declaration before the exact
	// comparison with sig.
	if(listSig==null||listSig.trim().equals("")){
		listSig="";
	}
	else{
		lastMethodDecl=lastMethodDecl+listSig;  
	}
	if(sig.equals(lastMethodDecl)){
		return true;
	}
	return false;
}
public static boolean isArrayType(String listType) {
	if(listType!=null){
		// True only when "[" appears after the first character, e.g. "int[]".
		if(listType.indexOf("[")>0){
			return true;
		}
		return false;
	}
	return false;
}
}
