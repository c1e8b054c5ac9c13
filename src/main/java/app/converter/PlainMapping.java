/*
 * Uses TemplateInfoHandler unchanged, with no overrides of its own.
 */
package app.converter;

public class PlainMapping extends TemplateInfoHandler {

}
