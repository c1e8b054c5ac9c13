/*
 * Element names for one section of data-type models, each model holding DataType text elements.
 */
package app.melvobex;

interface LanguageDataTypeKeys {

	String LANGUAGE_DATA_TYPE_SECTION = "LanguageDataType";

	String LANGUAGE_DATA_TYPE_MODEL_SECTION = "LanguageDataTypeModel";

	String DATA_TYPE_SECTION = "DataType";

}
