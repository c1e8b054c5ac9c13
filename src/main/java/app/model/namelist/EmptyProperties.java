package app.model.namelist;

/**
 * PropertySet with no properties
 */
public class EmptyProperties extends PropertySet
{

protected String[] buildPropertyNames()
{
	// With hasComments true, setElement still appends comments, so the count is 1.
	return new String[]{};
}

}
