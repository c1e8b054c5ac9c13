/*
 * Turns a mapped object into the id that ImportedIdMapper writes as the modelId attribute.
 */
package app.xmi.importer;

interface IdExtractor
{

	String extractId(Object modelItem);

}
