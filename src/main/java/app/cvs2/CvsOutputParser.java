package app.cvs2;

import v.merge.ItemBase;
import v.merge.VersionSpec2;
import app.model8.RevisionEntry;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import app.util.Logger;

/**
 * The Cvs Output Parser. An auxiliary class that abstracts Cvs revision parsing tasks.
 * 
 */

public class CvsOutputParser
{
	private static final String EMPTY_LOG_MESSAGE = "*** empty log message ***";
	private static final String LOG_SEPARATOR = "----------------------------";
	private static final String LOG_HEADER_SEPARATOR = "============================================================================";
	
	/**
	 * Extract module names from a Cvs tag listing.
	 * @param tagLines the listing.
	 * @return the module names.
	 */
	
	public String[] getModuleNames( String[] tagLines )
	{
		ArrayList names = new ArrayList();
		
		ArrayList symbols = new ArrayList();
		this.collectSymbolicNames( tagLines, symbols );
		int symbolCount = symbols.size();
		for( int i = 0; i < symbolCount; i++ )
		{
			String fullTag = ( ( String ) symbols.get( i ) );
			int colon = fullTag.indexOf( ":" );
			if( colon != -1 )
			{
				String tag = fullTag.substring( 0, colon ).trim();
				VersionSpec2 vSpec = VersionTags.parseTag( tag );
				if( vSpec != null )
				{
					names.add( tag );
				}
			}
		}
		
		return(( String[] ) names.toArray( new String[ names.size() ] ));
	}
	
	/**
	 * Extract the symbolic name lines ("tag: revision") from a Cvs log listing.
	 * @param tagLines the listing.
	 * @return the symbolic name lines.
	 */
	public String[] getSymbolicNames( String[] tagLines )
	{
		ArrayList symbols = new ArrayList();
		this.collectSymbolicNames( tagLines, symbols );
		return ( String[] ) symbols.toArray( new String[ symbols.size() ] );
	}

	/**
	 * Collects every line holding a colon between "symbolic names:" and the first empty or
	 * "keyword substitution:" line, then stops scanning; returns the last visited index, or 0 for
	 * null output.
	 */
	private int collectSymbolicNames( String[] cvsOutput, List storage )
	{
		if( cvsOutput == null )
		{
			return( 0 );
		}
		
		int adji = 0;
		int outputLength = cvsOutput.length;
		for( int i = 0; i < outputLength; i++ )
		{
			adji = i;
			if( cvsOutput[ i ].indexOf( "symbolic names:" ) != -1 )
			{
				for( int j = i + 1; j < outputLength; j++ )
				{
					adji = j;
					String current = cvsOutput[ j ];
					if( current.length() < 1 || current.startsWith( "keyword substitution:" ) )
					{
						// Setting both indexes to the end exits both loops after the first
						// symbolic names block.
						j = outputLength;
						i = outputLength;
					}
					else
					{
						if( current.indexOf( ":" ) != -1 )
						{
							storage.add( current.trim() );
						}
					}
				}
			}
		}
		
		return( adji );
	}
	
	/**
	 * Extract repository information from a Cvs command output that was generated due to an access failure.
	 * @param cvsOutput the Cvs command output.
	 * @return the captured CVS root information.
	 */
	
	public CvsRoot parseAccessFailure( String cvsOutput )
	{
		if( cvsOutput == null )
		{
			return( null );
		}
		
		String host = this.extractBetween( cvsOutput, "server ", " rejected" );
		String repository = this.extractBetween( cvsOutput, "access to ", " for user" );
		String user = null;
		String userFind = "for user ";
		int uf = cvsOutput.indexOf( userFind );
		if( uf != -1 )
		{
			user = cvsOutput.substring( uf + userFind.length() );
		}
		
		// The method and password are unknown from failure text, so both stay null; the user is
		// everything after "for user ".
		return( new CvsRoot( null, user, host, null, repository ) );
	}
	
	/**
	 * Returns the text between the first start marker and the next end marker found after it, or
	 * null if either is missing.
	 */
	private String extractBetween( String text, String searchedStart, String searchedEnd )
	{
		int msgStart = text.indexOf( searchedStart );
		if( msgStart != -1 )
		{
			int msgEnd = text.indexOf( searchedEnd, msgStart );
			if( msgEnd != -1 )
			{
				return( text.substring( msgStart + searchedStart.length(), msgEnd ) );
			}
		}
		
		return( null );
	}
	
	/**
	 * Extract updateable module names from a Cvs tag listing.
	 * @param tagLines the listing.
	 * @return the module names.
	 */
	
	public String[] getChangedEntries( String[] tagLines )
	{
		HashSet modBranchNames = new HashSet();
		HashSet modTagNames = new HashSet();
	
		ArrayList symbols = new ArrayList();
		this.collectSymbolicNames( tagLines, symbols );
		int symbolCount = symbols.size();
		for( int i = 0; i < symbolCount; i++ )
		{
			String fullTag = ( ( String ) symbols.get( i ) );
			int colon = fullTag.indexOf( ":" );
			if( colon != -1 )
			{
				String tag = fullTag.substring( 0, colon ).trim();
				VersionSpec2 vSpec = VersionTags.parseTag( tag );
				if( vSpec != null )
				{
					if( vSpec.getModuleName() != null )
					{
						modBranchNames.add( vSpec.getModuleName() );
					}
				}
				else
				{
					modTagNames.add( tag );
				}
			}
		}
		
		// A name seen both as a module of a version tag and as a plain tag is reported only once,
		// as a branch.
		modTagNames.removeAll( modBranchNames );
		
		HashSet changedItems = new HashSet();
		Object[] bna = modBranchNames.toArray();
		for( int i = 0, bnal = bna.length; i < bnal; i++ )
		{
			// The "b" prefix marks module names from version tags, and "t" marks plain tags.
			changedItems.add( "b" + ( String ) bna[ i ] );
		}
		Object[] mta = modTagNames.toArray();
		for( int i = 0, mtal = mta.length; i < mtal; i++ )
		{
			changedItems.add( "t" + ( String ) mta[ i ] );
		}
		
		return( ( String[] ) changedItems.toArray( new String[ changedItems.size() ] ) );
	}
	
	/**
	 * Parse the paths listed in a Cvs rlog output file.
	 * @param rlogOutput rlog output.
	 * @param modName the module name.
	 * @param root the Cvs root.
	 * @return the exposed paths for the module name.
	 */
	
	public String[] parseRlogPaths( String[] rlogOutput, String modName, String root )
	{
		if( rlogOutput == null )
		{
			return( null );
		}
		
		if( modName != null && !modName.trim().equals( "" ) )
		{
			// Backslashes become forward slashes so module names match the slash-separated paths
			// in rlog output.
			modName = modName.replaceAll( "\\\\", "/" );
		}
		else
		{
			modName = null;
		}
		
		String dir = root;
		if( modName != null )
		{
			dir += "/" + modName;
		}
		
		ArrayList paths = new ArrayList();
		
		String logFind = "cvs rlog: Logging";
		if( modName != null )
		{
			logFind += " " + modName;
		}
		
		String rlogFind = "rlog: Logging";
		if( modName != null )
		{
			rlogFind += " " + modName;
		}
		
		for( int i = 0, oi = rlogOutput.length; i < oi; i++ )
		{
			String line = rlogOutput[ i ];
			if( line == null )
			{
				continue;
			}
			
			String entry = null;
			// Only paths one level deep are kept; nested paths and "." are skipped. Directories
			// get a "D/" prefix and files do not, and both end in "////".
			if( line.startsWith( logFind ) )
			{
				if( line.length() > logFind.length() )
				{
					// Skips the separating space after the search text, so "cvs rlog: Logging
					// mod/sub" yields "sub".
					String path = line.substring( logFind.length() + 1 );
					if( path != null && !path.trim().equals( "" ) )
					{
						if( path.startsWith( "/" ) )
						{
							path = path.substring( 1 );
						}
						if( path.indexOf( "/" ) == -1 && !path.equals( "." ) )
						{
							entry = "D/" + path + "////";
						}
					}
				}
			}
			else if( line.startsWith( dir ) )
			{
				// File lines start with the root and module directory and end the name at the
				// first comma.
				String path = this.extractBetween( line, dir, "," );
				if( path != null && !path.trim().equals( "" ) )
				{
					if( path.startsWith( "/" ) )
					{
						path = path.substring( 1 );
					}
					if( path.indexOf( "/" ) == -1 )
					{
						entry = "/" + path + "////";
					}
				}
			}
			else if( line.indexOf( rlogFind ) != -1 )
			{
				int rlf = line.indexOf( rlogFind );
				if( line.length() > rlf + rlogFind.length() )
				{
					String path = line.substring( rlf + rlogFind.length() + 1 );
					if( path != null && !path.trim().equals( "" ) )
					{
						if( path.startsWith( "/" ) )
						{
							path = path.substring( 1 );
						}
						if( path.indexOf( "/" ) == -1 && !path.equals( "." ) )
						{
							entry = "D/" + path + "////";
						}
					}
				}
			}
			
			// Duplicates are dropped while the first-seen order is kept.
			if( entry != null && !paths.contains( entry ) )
			{
				paths.add( entry );
			}
		}
		
		return( ( String[] ) paths.toArray( new String[ paths.size() ] ) );
	}
	
	/**
	 * Parse the paths listed in a Cvs update output file.
	 * @param updateOutput update output.
	 * @param branchDir the CVS branch directory to exclude from relative output paths.
	 * @return the exposed paths for the updated items.
	 */
	
	public String[] parseUpdatedPaths( String[] updateOutput, String branchDir )
	{
		if( updateOutput == null )
		{
			return( null );
		}
		
		// A branch directory of "." means no prefix to strip.
		if( ".".equals( branchDir ) )
		{
			branchDir = null;
		}
		
		ArrayList paths = new ArrayList( );
		
		String dirIndicator = "cvs update: New directory";
		String entry = null;
		
		for( int i = 0, oi = updateOutput.length; i < oi; i++ )
		{
			if( updateOutput[ i ].indexOf( dirIndicator ) != -1 )
			{
				int entryStart = updateOutput[ i ].indexOf( '`', dirIndicator.length() );
				int entryEnd = -1;
				entry = null;
				if( entryStart != -1 )
				{
					entryEnd = updateOutput[ i ].indexOf( '\'', entryStart + 1 );
					if( entryEnd != -1 )
					{
						entry = updateOutput[ i ].substring( entryStart + 1, entryEnd );
					}
				}
				
				// make path names relative to the branch directory
				if( branchDir != null && !branchDir.trim().equals( "" ) && entry != null && entry.indexOf( '/' ) != -1 )
				{
					if( entry.indexOf( branchDir ) == 0 )
					{
						entry = entry.substring( branchDir.length() );
						if( entry.startsWith( "/" ) )
						{
							entry = entry.substring( 1 );
						}
					}
				}
				
				if( entry != null && !entry.trim().equals( "" ) )
				{
					paths.add( "D/" + entry + "////" );
				}
			}
			else if( updateOutput[ i ].startsWith( "U " ) )
			{
				String upPath = updateOutput[ i ].substring( 2 );
				if( upPath != null && !upPath.trim().equals( "" ) )
				{
					paths.add( "/" + upPath + "////" );
				}
			}
		}
		
		return( ( String[] ) paths.toArray( new String[ paths.size() ] ) );
	}
	
	/**
	 * Extract the revision number from Cvs status output.
	 * @param statusOutput the Cvs status lines, may be <code>null</code>.
	 * @param modName the module name, may be <code>null</code>.
	 * @return the revision number, or <code>-1</code>.
	 */
	
	public int getRevisionNumber( String[] statusOutput, String modName )
	{
		if( statusOutput == null )
		{
			return( -1 );
		}
		
		String start = "Working revision:";
		String revision = null;
		
		for( int i = 0, oi = statusOutput.length; i < oi; i++ )
		{
			String currLine = statusOutput[ i ];
			int findIndex;
			// The first "Working revision:" line is taken, then the search switches to "Repository
			// revision:"; the working revision is then looked up among the tags.
			if( revision == null && ( findIndex = currLine.indexOf( start ) ) != -1 )
			{
				revision = currLine.substring( findIndex + start.length() ).trim();
				start = "Repository revision:";
			}
			else
			{
				String repoRev = this.extractBetween( currLine, start, "/" );
				if( repoRev != null )
				{
					repoRev = repoRev.trim();
					
					VersionSpec2 repoTag = this.findTagForRevision( statusOutput, i, revision, modName );
					if( repoTag != null )
					{
						return( repoTag.getRevision() );
					}
				}
			}
		}

		return( -1 );
	}
	
	/**
	 * Uses the last "Existing Tags:" line after the given index, then returns the first tag with
	 * the given revision whose module equals modName.
	 */
	private VersionSpec2 findTagForRevision( String[] statusOutput, int lineIndex, String revision, String modName )
	{
		String tagIndicator = "Existing Tags:";
		int tagIndicatorIndex =-1;
		
		for( int i = lineIndex + 1, oi = statusOutput.length; i < oi; i++ )
		{
			String tagLine = statusOutput[ i ];
			if( tagLine.indexOf( tagIndicator ) != -1 )
			{
				tagIndicatorIndex = i;
			}
		}
		
		if( tagIndicatorIndex != -1 )
		{
			String revTagIndicator = "(revision: " + revision + ")";
			for( int i = tagIndicatorIndex + 1, oi = statusOutput.length; i < oi; i++ )
			{
				String tagLine = statusOutput[ i ];
				int revTagIndex;
				if( ( revTagIndex = tagLine.indexOf( revTagIndicator ) ) != -1 )
				{
					VersionSpec2 spec = VersionTags.parseTag( tagLine.substring( 0, revTagIndex ).trim() );
					if( spec != null )
					{
						if( VersionTags.equalsNullSafe( modName, spec.getModuleName() ) )
						{
							return( spec );
						}
					}
				}
			}
		}
		
		return( null );
	}
	
	/**
	 * Check for Cvs status output.
	 * @param statusOutput the Cvs status lines, may be <code>null</code>.
	 * @return if the Cvs status lines contain a valid branch status.
	 */
	
	public boolean hasRepositoryRevision( String[] statusOutput )
	{
		if( statusOutput == null )
		{
			return( false );
		}
		
		String start = "Repository revision:";
		
		for( int i = 0, oi = statusOutput.length; i < oi; i++ )
		{
			String currLine = statusOutput[ i ];
			if( currLine.indexOf( start ) != -1 )
			{
				// Only the first repository revision line decides; a missing revision control file
				// or an empty value means false.
				if( currLine.indexOf( "No revision control file" ) != -1 )
				{
					return( false );
				}
				
				String repoRev = this.extractBetween( currLine, start, "/" );
				if( repoRev != null && !repoRev.trim().equals( "" ) )
				{
					return( true );
				}
				
				return( false );
			}
		}

		return( false );
	}
	
	/**
	 * Parse the Cvs RCS file path from Cvs lock output.
	 * @param lockOutput the output text.
	 * @return the RCS file path or <code>null</code>.
	 */
	
	public String getRcsFilePath( String[] lockOutput )
	{
		if( lockOutput == null || lockOutput.length < 1 )
		{
			return( null );
		}
		
		String tagFind = "RCS file: ";
		for( int i = 0, oi = lockOutput.length; i < oi; i++ )
		{
			if( lockOutput[ i ].startsWith( tagFind ) )
			{
				return( this.extractBetween( lockOutput[ i ], tagFind, "," ) );
			}
		}
		
		return( null );
	}
	
	/**
	 * Extract Cvs revision information.
	 * @param revisionLogLines Cvs revision log report lines.
	 * @param storedRevision single element array to store the revision number into.
	 * @param storedDate single element array to store the date entry into.
	 * @param modName the module name to scan for.
	 */
	
	public void parseRevisionInfo( String[] revisionLogLines, int[] storedRevision, long[] storedDate, String modName )
	{
		if( revisionLogLines == null || revisionLogLines.length < 1 )
		{
			return;
		}
		
		// search module revision tag
		String[] tagEntry = null;
		String revisionPart = null;
		String modRevSearch = "revision ";
		
		String searched = "symbolic names:";
		int revEntryIndex = 0;
		
		// Takes the first version tag for the module in the symbolic names block; its CVS revision
		// later locates the date line.
		for( int i = 0, oi = revisionLogLines.length; i < oi; i++ )
		{
			if( revisionLogLines[ i ].indexOf( searched ) == -1 )
			{
				continue;
			}

			for( int j = i, oj = oi; j < oj; j++ )
			{
				if( revisionLogLines[ j ].length() < 1 || revisionLogLines[ j ].startsWith( "keyword" ) )
				{
					i = oi;
					break;
				}
				tagEntry = this.parseTagLine( revisionLogLines[ j ], modName );
				if( tagEntry != null )
				{
					i = oi;
					revEntryIndex = j;
					revisionPart = tagEntry[ 0 ];
					modRevSearch += tagEntry[ 1 ];
					break;
				}
			}
		}
		
		String datePart = null;
		if( storedDate != null && tagEntry != null )
		{
			for( int i = revEntryIndex, oi = revisionLogLines.length; i < oi; i++ )
			{
				String revLine = revisionLogLines[ i ];
				if( revLine.startsWith( modRevSearch ) && ( revLine.length() == modRevSearch.length()
						|| Character.isWhitespace( revLine.charAt( modRevSearch.length() ) ) ) )
				{
					// The date is read from the line right after the matching "revision " line.
					String datePartLine = revisionLogLines[ i + 1 ];
					String extr = "date: ";
					int start = datePartLine.indexOf( extr );
					if( start != -1 )
					{
						int end = datePartLine.indexOf( ";", start );
						if( end != -1 )
						{
							datePart = datePartLine.substring( start + extr.length(), end );
							break;
						}
					}
				}
			}
		}
		
		// A revision that is not numeric is logged, and the arrays keep their earlier values.
		try
		{
			if( revisionPart != null )
			{
				storedRevision[ 0 ] = Integer.parseInt( revisionPart );
			}
			if( datePart != null )
			{
				Date date = this.parseDate( datePart );
				if( date != null )
				{
					storedDate[ 0 ] = date.getTime();
				}
			}
		}
		catch( Exception pe )
		{
			Logger.logException( pe );
		}
	}
	
	private String[] parseTagLine( String revisionLine, String modName )
	{
		// Only tags containing "vptw_" are parsed; the CVS revision starts two characters after
		// the colon, skipping ": ".
		int tagStart = revisionLine.indexOf( "vptw_" );
		if( tagStart != -1 )
		{
			int tagEnd = revisionLine.indexOf( ":", tagStart );
			String tagName = revisionLine.substring( tagStart, tagEnd );
			VersionSpec2 vS = VersionTags.parseTag( tagName );
			if( vS != null && VersionTags.equalsNullSafe( modName, vS.getModuleName() ) )
			{
				String revisionPart = vS.getRevision() + "";
				
				String modRev = revisionLine.substring( tagEnd + 2 );
				
				return( new String[] { revisionPart, modRev } );
			}
		}
		
		return( null );
	}
	
	private Date parseDate( String dateStamp )
	{
		try
		{
			Date date;
			// Dashed dates carry a time zone; slashed dates are parsed as UTC.
			if( dateStamp.indexOf( '-' ) != -1 )
			{
				date = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss Z" ).parse( dateStamp );
			}
			else
			{
				SimpleDateFormat slashedFormat = new SimpleDateFormat( "yyyy/MM/dd HH:mm:ss" );
				slashedFormat.setTimeZone( TimeZone.getTimeZone( "UTC" ) );
				date = slashedFormat.parse( dateStamp );
			}
			
			return( date );
		}
		catch( Exception e )
		{
			Logger.logException( e );
		}
		
		return( null );
	}
	
	/**
	 * Extract project and module tags from a Cvs tag listing.
	 * @param tagLines the listing.
	 * @return the module tags.
	 */
	
	public String[] getTagNames( String[] tagLines )
	{
		HashSet tagStorage = new HashSet();
		
		ArrayList symbols = new ArrayList();
		this.collectSymbolicNames( tagLines, symbols );
		int symbolCount = symbols.size();
		for( int i = 0; i < symbolCount; i++ )
		{
			String fullTag = ( ( String ) symbols.get( i ) );
			int colon = fullTag.indexOf( ":" );
			if( colon != -1 )
			{
				String tag = fullTag.substring( 0, colon ).trim();
				VersionSpec2 vSpec = VersionTags.parseTag( tag );
				if( vSpec != null )
				{
					if( vSpec.getModuleName() != null )
					{
						tagStorage.add( vSpec.getModuleName() );
					}
				}
			}
		}
		
		return(( String[] ) tagStorage.toArray( new String[ tagStorage.size() ] ));
	}
	
	/**
	 * Parse the locked revision number from Cvs lock output.
	 * @param lockOutput the output text.
	 * @return the revision number or <code>null</code>.
	 */
	
	public String getLockedRevision( String[] lockOutput )
	{
		if( lockOutput == null || lockOutput.length < 1 )
		{
			return( null );
		}
		
		String start = "revision";
		for( int i = 0, oi = lockOutput.length; i < oi; i++ )
		{
			String line = lockOutput[ i ];
			if( line.startsWith( start ) && line.indexOf( "locked" ) != -1 )
			{
				String rev = this.extractBetween( line, start, "locked" );
				if( rev != null )
				{
					rev = rev.trim();
				}
				return( rev );
			}
		}

		return( null );
	}
	
	/**
	 * Parse the Cvs lock status.
	 * @param lockOutput the output text.
	 * @param monitoredBy storage for the user name of the lock holder.
	 * @return if the revision is locked.
	 */
	
	public boolean parseLockStatus( String[] lockOutput, String[] monitoredBy )
	{
		if( lockOutput == null || lockOutput.length < 1 )
		{
			return( false );
		}
		
		String start = "revision";
		for( int i = 0, oi = lockOutput.length; i < oi; i++ )
		{
			String line = lockOutput[ i ];
			if( line.startsWith( start ) )
			{
				boolean locked = line.indexOf( "locked" ) != -1;
				
				if( locked && monitoredBy != null )
				{
					monitoredBy[ 0 ] = this.extractBetween( line, "locked by:", ";" );
					if( monitoredBy[ 0 ] != null )
					{
						monitoredBy[ 0 ] = monitoredBy[ 0 ].trim();
					}
				}
				
				return( locked );
			}
		}

		return( false );
	}
	
	/**
	 * Parse entries from a Cvs revision log output file.
	 * @param entryLogLines the Cvs log lines.
	 * @param modName the module name to scan for.
	 * @return the log entries.
	 */
	
	public ItemBase[] parseLogEntries( String[] entryLogLines, String modName )
	{
		// Maps CVS revision strings to version numbers; without any matching tag the result is
		// null, not empty.
		Map storage = new HashMap();
		this.collectTagRevisions( entryLogLines, storage, modName );
		if( storage.isEmpty() )
		{
			return( null );
		}
		
		ArrayList entryList = new ArrayList();
		
		String start = "revision ";
		String tagEntry = null;
		int begin = 0;
		int off = begin;
		for( int i = begin, oi = entryLogLines.length; i < oi; i++ )
		{
			String line = entryLogLines[ i ];
			
			if( line.startsWith( start ) )
			{
				tagEntry = line.substring( start.length() );
				
				if( tagEntry != null )
				{
					int tStart = tagEntry.indexOf( "locked" );
					if( tStart != -1 )
					{
						tagEntry = tagEntry.trim().substring( 0, tStart );
					}
					tagEntry = tagEntry.trim();
				}
				
				int tagrev = 0;
				long dateStamp = 0;
				String author = null;
				String logMsg = null;
				
				try
				{
					String tagFind = ( String ) storage.get( tagEntry );
					if( tagFind != null )
					{
						tagrev = Integer.parseInt( tagFind );
					}
					
					// Revisions without a matching positive version tag are skipped.
					if( tagrev <= 0 )
					{
						continue;
					}
					
					String datePartLine = entryLogLines[ i + 1 ];
					String extr = "date: ";
					String epl = datePartLine;
					String datePart = this.extractBetween( datePartLine, extr, ";" );
					if( datePart != null )
					{
						Date date = this.parseDate( datePart );
						if( date != null )
						{
							dateStamp = date.getTime();
						}
					}
					author = this.extractBetween( epl, "author: ", ";" );
					
					// The log message begins two lines after the revision line, or three when a
					// "branches:" line comes between.
					off = 2;
					String logStart = entryLogLines[ i + off ];
					if( logStart.startsWith( "branches:" ) )
					{
						off++;
						logStart = entryLogLines[ i + off ];
					}
					// An empty-log marker leaves the message null; otherwise lines up to the next
					// separator are joined, each ending in a newline.
					if( !EMPTY_LOG_MESSAGE.equals( logStart ) )
					{
						StringBuffer logBuf = new StringBuffer();
						int offi = i + off;
						for( int k = offi, ok = oi; k < ok; k++ )
						{
							if( ( entryLogLines[ k ].startsWith( LOG_SEPARATOR ) ) 
									|| ( entryLogLines[ k ].startsWith( LOG_HEADER_SEPARATOR ) ) )
							{
								i = k;
								k = oi;
							}
							else
							{
								logBuf.append( entryLogLines[ k ] );
								if( !entryLogLines[ k ].endsWith( "\n" ) )
								{
									logBuf.append( "\n" );
								}
							}
						}
						logMsg = logBuf.toString();
					}
				}
				catch( Exception e )
				{
					Logger.logException( e );
					continue;
				}
				
				ItemBase entry = new ItemBase();
				entry.setRevision( tagrev );
				entry.setDate( dateStamp );
				entry.setAuthor( author );
				// The entry's path holds the revision's comment, as the history table reads it.
				entry.setPath( logMsg );
				
				// Entries are inserted at the front, so newest-first log output becomes oldest
				// first.
				entryList.add( 0, entry );
			}
		}

		if( modName != null && !modName.trim().equals( "" ) )
		{
			RevisionEntry.sortByRevision( entryList );
		}

		return( ( ItemBase[] ) entryList.toArray( new ItemBase[ entryList.size() ] ) );
	}
	
	/**
	 * Collect revision numbers for the matching tags from Cvs revision log lines.
	 * @param entryLogLines the Cvs log lines.
	 * @param storage the revision number storage map to load revision numbers to.
	 * @param modName the module name to scan for.
	 * @return the last Cvs log line index.
	 */
	
	public int collectTagRevisions( String[] entryLogLines, Map<String, String> storage, String modName )
	{
		String searched = "symbolic names:";
		
		for( int i = 0, oi = entryLogLines.length; i < oi; i++ )
		{
			if( entryLogLines[ i ].indexOf( searched ) == -1 )
			{
				continue;
			}

			for( int j = i + 1, oj = oi; j < oj; j++ )
			{
				String currLine = entryLogLines[ j ];
				// Stops at the first empty or "keyword" line and returns its index; 0 means no
				// such end was found.
				if( currLine.length() < 1 || currLine.startsWith( "keyword" ) )
				{
					return( j );
				}
				
				String[] tagEntry = this.parseTagLine( currLine, modName );
				if( tagEntry != null )
				{
					String revisionPart = tagEntry[ 0 ];
					storage.put( tagEntry[ 1 ], revisionPart );
				}
			}
		}
		
		return( 0 );
	}
	
	/**
	 * Extract updateable unmanaged module names from a Cvs tag listing.
	 * @param tagLines the listing.
	 * @return the module names.
	 */
	
	public String[] getUnknownModuleNames( String[] tagLines )
	{
		HashSet unknownTagNames = new HashSet();
		
		ArrayList symbols = new ArrayList();
		this.collectSymbolicNames( tagLines, symbols );
		int symbolCount = symbols.size();
		for( int i = 0; i < symbolCount; i++ )
		{
			String fullTag = ( ( String ) symbols.get( i ) );
			int colon = fullTag.indexOf( ":" );
			if( colon != -1 )
			{
				String tag = fullTag.substring( 0, colon ).trim();
				VersionSpec2 vSpec = VersionTags.parseTag( tag );
				if( vSpec == null )
				{
					unknownTagNames.add( tag );
				}
			}
		}
		
		return(( String[] ) unknownTagNames.toArray( new String[ unknownTagNames.size() ] ));
	}
	
	/**
	 * Extract the maximum revision number for the given module name from a Cvs tag listing.
	 * @param tagLines the listing.
	 * @param modName the module name.
	 * @return the revisionNumber.
	 */
	
	public int getMaxRevision( String[] tagLines, String modName )
	{
		int versionNumber = 0;
		
		VersionSpec2[] matchingTags = this.getMatchingTags( tagLines, modName );
		if( matchingTags != null )
		{
			for( int i = 0, oi = matchingTags.length; i < oi; i++ )
			{
				versionNumber = Math.max( versionNumber, matchingTags[ i ].getRevision() ); 
			}
		}
		
		return( versionNumber );
	}
	
	/**
	 * Extract the Cvs tags that colide with the current tag.
	 * @param tagLines the listing.
	 * @param modName the module name.
	 * @return the matching tags.
	 */
	
	public VersionSpec2[] getMatchingTags( String[] tagLines, String modName )
	{
		ArrayList matchingTags = new ArrayList();
		
		ArrayList symbols = new ArrayList();
		this.collectSymbolicNames( tagLines, symbols );
		int symbolCount = symbols.size();
		for( int i = 0; i < symbolCount; i++ )
		{
			String fullTag = ( ( String ) symbols.get( i ) );
			int colon = fullTag.indexOf( ":" );
			VersionSpec2 spec;
			if( colon != -1 && ( null != ( spec = VersionTags.parseTag( fullTag.substring( 0, colon ).trim() ) ) )
					&& ( VersionTags.equalsNullSafe( spec.getModuleName(), modName ) ) )
			{
				matchingTags.add( spec );
			}
		}
		
		return( ( VersionSpec2[] ) matchingTags.toArray( new VersionSpec2[ matchingTags.size() ] ) );
	}
	
	/**
	 * Extract the Cvs tags that colide with the current tag.
	 * @param tagLines the listing.
	 * @param modName the module name.
	 * @return the matching tags.
	 */
	
	public String[] getMatchingTagNames( String[] tagLines, String modName )
	{
		VersionSpec2[] matchingTags = this.getMatchingTags( tagLines, modName );
		if( matchingTags != null )
		{
			String[] tagNames = new String[ matchingTags.length ];
			for( int i = 0, oi = tagNames.length; i < oi; i++ )
			{
				tagNames[ i ] = matchingTags[ i ].getTagName();
			}
			
			return( tagNames );
		}
		
		return( null );
	}
	
	/**
	 * Extract the revision number for the given tag name from a Cvs tag listing.
	 * @param tagLines the listing.
	 * @param modName the module name.
	 * @param tagName the tag name.
	 * @return the revisionNumber.
	 */
	
	public int getRevisionForTag( String[] tagLines, String modName, String tagName )
	{
		// find the revision of the named tag
		
		String negRev = null;
		
		for( int i = 0, oi = tagLines.length; i < oi; i++ )
		{
			if( tagLines[ i ].indexOf( "symbolic names:" ) != -1 )
			{
				for( int j = i + 1, oj = oi; j < oj; j++ )
				{
					String tag = tagLines[ j ];
					if( tag.length() < 1 || tag.startsWith( "keyword substitution:" ) )
					{
						j = oj;
						i = oi;
						continue;
					}
					int index = tag.indexOf( ":" );
					if( ( index != -1 ) && VersionTags.equalsNullSafe( tagName, tag.substring( 0, index ).trim() ) )
					{
						negRev = tag.substring( index ).trim();
					}
				}
			}
		}
		
		// cut the last two revision number parts

		if( negRev != null )
		{
			int dotIndex = negRev.lastIndexOf( '.' );
			if( dotIndex != -1 )
			{
				String nego = negRev.substring( 0, dotIndex );
				dotIndex = nego.lastIndexOf( '.' );
				if( dotIndex != -1 )
				{
					negRev = nego.substring( 0, dotIndex );
				}
				else
				{
					negRev = null;
				}
			}
			else
			{
				negRev = null;
			}
		}
		
		// find the version tag with that revision
		
		if( negRev != null )

		{
			// Finds a version tag for the module whose value equals the shortened revision and
			// returns its version.
			for( int i = 0, oi = tagLines.length; i < oi; i++ )
			{
				if( tagLines[ i ].indexOf( "symbolic names:" ) != -1 )
				{
					for( int j = i + 1, oj = oi; j < oj; j++ )
					{
						String tag = tagLines[ j ];
						
						if( tag.length() < 1 || tag.startsWith( "keyword substitution:" ) )
						{
							j = oj;
							i = oi;
							continue;
						}
						
						int index = tag.indexOf( ":" );
						if( index != -1 )
						{
							String name = tag.substring( 0, index ).trim();
							if( negRev.equals( tag.substring( index ).trim() ) )
							{
								VersionSpec2 spec = VersionTags.parseTag( name );
								if( spec != null && VersionTags.equalsNullSafe( modName, spec.getModuleName() ) )
								{
									return( spec.getRevision() );
								}
							}
						}
					}
				}
			}
		}
		
		return( 0 );
	}
	
	/**
	 * Extract the last revision number for the given module name from a rlogged revision log.
	 * @param entryLogLines the log lines.
	 * @param modName the module name.
	 * @return the revision number.
	 */
	
	public int getLastRevision( String[] entryLogLines, String modName )
	{
		ItemBase[] entries = this.parseLogEntries( entryLogLines, modName );
		if( entries != null )
		{
			int size;
			if( ( size = entries.length ) > 0 )
			{
				// Entries are in ascending order, so the last holds the latest revision; no
				// entries gives 0.
				return( entries[ size - 1 ].getRevision() );
			}
		}
		
		return( 0 );
	}
}
