/*
 * Interface fields are implicitly public, static and final; DocumentModelLoader compares
 * importKeyword in qualifyName and uses value and location as property names in
 * addValueSpecification.
 */
package app.wsdl;

public interface WsdlNameConstants {

	static final String targetNamespace = "targetNamespace";
	
	static final String name="name";
	static final String message="message";
	static final String type="type";
	static final String element="element";
	static final String binding="binding";
	static final String value="value";
	static final String ref="ref";

	static final String importKeyword="import";
	static final String importLocation="importLocation";
	static final String namespace="namespace";
	static final String location="location";


}
