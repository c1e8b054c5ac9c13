/*
 * Adds nothing to TemplateInfoHandler and inherits all of its behaviour.
 */
package app.converter;

public class SimpleExtensionMapping extends TemplateInfoHandler
{
}
