package app.model.namelist;

/**
 * Class for CompositeState element
 */
public class CompositeStateProperties extends StateProperties
{
}
