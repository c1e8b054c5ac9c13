package app.markup;

/**
 * Adds nothing to BaseProperty.
 */
public class DefaultProperty
	extends BaseProperty
{
}
