package app.lookup;

/**
 * Gives the domain xmi file that belongs to a data source label (DomainFileRegistry holds the
 * table).
 */
public interface AsyncCommand {

	String getDomainFile(String dataSource);
}
