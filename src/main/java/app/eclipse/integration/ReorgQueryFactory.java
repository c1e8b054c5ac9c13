/*
 * Answers every reorg query that JDT refactorings ask with the shared AlwaysConfirmQuery, so moves
 * and renames go ahead without prompting the user. The title, cancel flag and query id are
 * ignored.
 */
package app.eclipse.integration;

import org.eclipse.jdt.internal.corext.refactoring.reorg.IConfirmQuery;
import org.eclipse.jdt.internal.corext.refactoring.reorg.IReorgQueries;

public class ReorgQueryFactory implements IReorgQueries {
	private static ReorgQueryFactory instance;
	
	/**
	 * Lazy, unsynchronized creation on first call; every later call returns the same instance.
	 */
	public static ReorgQueryFactory getInstance() {
		if(instance == null) 
			instance = new ReorgQueryFactory();
  
		return instance;
		
	} // end getInstance()
	
	public IConfirmQuery createSkipQuery(String queryTitle, int queryID) {
		return AlwaysConfirmQuery.getInstance();
	
	} // end createSkipQuery()
		
	
	public IConfirmQuery createYesNoQuery(String queryTitle, boolean allowCancel, int queryID) {
		return AlwaysConfirmQuery.getInstance();	
	
	} // end createYesNoQuery()
 
	public IConfirmQuery createYesYesToAllNoNoToAllQuery(String queryTitle, boolean allowCancel, int queryID) {
		return AlwaysConfirmQuery.getInstance();
	
	} // end createYesYesToAllNoNoToAllQuery()
	
}
