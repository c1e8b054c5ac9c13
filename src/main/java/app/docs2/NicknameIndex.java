/*
 * Builds and saves an index of DocSet entries for one ChangeEntry. The constructor does all the
 * reading: it parses the old, merged and new index streams into DocSet lists, opens views on
 * entries that no longer appear in the new list, and merges changed entries into the old list. It
 * then initializes each entry and links it against the project. execute, the Command step,
 * rewrites the index under the source's name when the merge marked it dirty, then saves every
 * entry to the same ArchiveWriter.
 */
package app.docs2;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import app.checkin.ChangeEntry;
import app.checkin.DiagramElementSet;
import app.files.FileBackedInputStream;
import app.model7.Command;
import app.archive.ArchiveWriter;
import app.util.Logger;

public class NicknameIndex implements Command {
	public static final String PREFIX = "nickname";
	public static final String INDEX_PATH = "nickname/index";
	private final ChangeEntry source;
	private final ArchiveWriter store;
	private DiagramElementSet project;
	private List entries;
	/**
	 * Set only when changed entries were merged into a non-empty old list. It makes execute
	 * rewrite the index and makes hasVisibleEntries return true.
	 */
	private boolean dirty;


	public NicknameIndex(ChangeEntry source, ArchiveWriter store, DiagramElementSet project) {
		this.source = source;
		this.store = store;
		this.project = project;
		// Without links the entry list stays empty.
		ChangeEntry[] chain = project.getLinks();
		if (chain == null){
			entries = new ArrayList();
			return;
		}
		List oldEntries;
		List changeEntries;
		// When source.isNew() is false, only the old stream is read, as non-retired change
		// entries. Otherwise the old stream gives retired old entries and the merged stream gives
		// the change entries.
		if(!source.isNew()){
			oldEntries = null;
			changeEntries = readEntries(source.getOldStream(), chain, false);
		} else{
			oldEntries = readEntries(source.getOldStream(), chain, true);
			changeEntries = readEntries(source.getMergedStream(), chain, false);
		}

		List newEntries;
		// With no old entries, the change entries become the result after markRemoved has flagged
		// those absent from the new stream.
		if(oldEntries == null || oldEntries.size() < 1){
			newEntries = readEntries(source.getNewStream(), chain, true);
			markRemoved(source, chain, newEntries, changeEntries);
			entries = changeEntries;
		} else {
			newEntries = readEntries(source.getNewStream(), chain, true);
			DocSet entry;
			int last = oldEntries.size();
			String key;
			// Each old entry whose key, the string from isChanged(), has no match in the new list
			// gets its view created through getView(true).
			for(int h = 0; h < last; h++){
				entry = (DocSet)oldEntries.get(h);
				key = entry.isChanged();
				boolean found = false;
				if(newEntries != null){
					int lost = newEntries.size();
					for(int i = 0; i < lost; i++){
						if(key.equals(((DocSet)newEntries.get(i)).isChanged())){
							found = true;
							break;
						}
					}
				}
				if(!found){
					entry.getView(true);
				}
			}
			markRemoved(source, chain, newEntries, changeEntries);
			// A change entry's fields are copied into the old entry with the same key only when
			// their isDeleted() values differ. A change entry with no old match is appended to the
			// old list.
			if(changeEntries != null && changeEntries.size() > 0){
				dirty = true;
				int last2 = changeEntries.size();
				for(int j = 0; j < last2; j++){
					entry = (DocSet)changeEntries.get(j);
					key = entry.isChanged();
					// findEntry scans the growing old list, so a later change entry with the same
					// key as an appended one matches that appended entry.
					DocSet matchEntry = findEntry(oldEntries, key);
					if(matchEntry != null){
						if(!entry.isDeleted().equals(matchEntry.isDeleted())){
							matchEntry.setChanges(entry.getChanges());
							matchEntry.setDeleted(entry.isDeleted());
							matchEntry.setHasChanges(entry.hasChanges());
							matchEntry.setCurrent(entry.getDisplayName());
							matchEntry.setFormat(entry.getFormat());
						} 
					} else {
						oldEntries.add(entry);
					}
				}
			}
			entries = oldEntries;
		}
		// readEntries returns null for a missing stream or a read error, so entries falls back to
		// an empty list here.
		if(entries == null){
			entries = new ArrayList();
		}
		// For each entry, init runs before applyRecord, both with the same project.
		int last = entries.size();
		for(int i = 0; i < last; i++){
			DocSet entry = (DocSet)entries.get(i);
			entry.init(store, project);
			entry.applyRecord(project);
		}
	}

	/**
	 * Creates the other view through getOtherView(true) on each change entry whose key is missing
	 * from newEntries. A null newEntries counts as no match, so every change entry is flagged.
	 */
	private void markRemoved(ChangeEntry source, ChangeEntry[] chain, List newEntries, List changeEntries) {
		if(changeEntries == null){
			return;
		}
		DocSet entry;
		int last = changeEntries.size();
		String key;
		for(int i = 0; i < last; i++){
			entry = (DocSet)changeEntries.get(i);
			key = entry.isChanged();
			boolean found = false;
			if(newEntries != null){
				int lost = newEntries.size();
				for(int h = 0; h < lost; h++){
					if(key.equals(((DocSet)newEntries.get(h)).isChanged())){
						found = true;
						break;
					}
				}
			}
			if(!found){
				entry.getOtherView(true);
			}
		}
	}

	/**
	 * Returns the first entry in the list whose key equals the given one, or null.
	 */
	private DocSet findEntry(List oldEntries, String key){
		int last = oldEntries.size();
		for(int h = 0; h < last; h++){
			DocSet entry = (DocSet)oldEntries.get(h);
			if(entry.isChanged().equals(key)){
				return entry;
			}
		}
		return null;
	}

	// Each line holds a target and a folder name, separated by the last tab.
	private List readEntries(InputStream source, ChangeEntry[] chain, boolean retired) {
		// Returns null for a null stream or on any failure, discarding lines already read.
		// Decoding uses the platform default charset, and lines without a tab are skipped.
		if(source == null){
			return null;
		}
		InputStream entry = source;
		try{
			List entries = new ArrayList();
			if(source instanceof FileBackedInputStream){
				entry = ((FileBackedInputStream)source).openStream();
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(entry));
			String line = reader.readLine();
			while(line != null){
				// Splitting at the last tab lets the target contain tabs: "a\tb\tc" gives target
				// "a\tb" and folder "c".
				int ix = line.lastIndexOf('\t');
				if(ix != -1){
					DocSet indexEntry = createEntry(line.substring(0, ix), line.substring(ix+1), chain, retired);
					if(indexEntry != null){
						entries.add(indexEntry);
					}
				}
				line = reader.readLine();
			}
			reader.close();
			return entries;
		} catch (Exception e) {
			Logger.error(e);
			if (!(entry instanceof FileBackedInputStream)) {
				try {
					entry.close();
				} catch (Exception ignored) {
				}
			}
			return null;
		}
	}

	/**
	 * Example: folder "f" gives base "nickname/f" and ticket "nickname/f/ticket"; every link whose
	 * name is the base or lies under it is collected.
	 */
	private DocSet createEntry(String target, String folder, ChangeEntry[] chain, boolean retired) {
		// The ticket may be null when no link has that exact name. When it exists, it is also
		// collected below, since its name lies under the base.
		String baseDir = NicknameIndex.PREFIX + "/" + folder;
		ChangeEntry ticket = findTicket(chain, baseDir + "/ticket");
		ArrayList diagramEntries = new ArrayList();

		int last = chain.length;
		for(int i = 0; i < last; i++){
			ChangeEntry link = chain[i];
			// Only the folder itself and links under it match, not folders whose names only begin
			// with this folder's name.
			if(link.getName().equals(baseDir) || link.getName().startsWith(baseDir + "/")){
				diagramEntries.add(link);
			}
		}
		return new DocSet(target, folder, baseDir, ticket, diagramEntries, retired);
	}

	/**
	 * Exact name match; the first hit wins, and null is returned when none matches.
	 */
	private ChangeEntry findTicket(ChangeEntry[] chain,String name) {
		int last = chain.length;
		for(int i = 0; i < last; i++){
			ChangeEntry entry = chain[i];
			if(name.equals(entry.getName())){
				return entry;
			}
		}
		return null;
	}

	/**
	 * Copies the list into a new array, so later changes to the array do not touch the list.
	 */
	public DocSet[] getEntries() {
		return (DocSet[])entries.toArray(new DocSet[entries.size()]);
	}

	public String getTitle() {
		return "Nick Name";
	}

	public boolean hasDetails() {
		return false;
	}

	/**
	 * True as soon as one entry's getTranslation() is true; an empty list gives false.
	 */
	public boolean hasHiddenEntries() {
		int last = entries.size();
		for(int i = 0; i < last; i++){
			DocSet data = (DocSet)entries.get(i);
			if(data.getTranslation()){
				return true;
			}
		}
		return false;
	}

	/**
	 * Same scan, using getKey().
	 */
	public boolean hasMarkedEntries() {
		int last = entries.size();
		for(int i = 0; i < last; i++){
			DocSet data = (DocSet)entries.get(i);
			if(data.getKey()){
				return true;
			}
		}
		return false;
	}

	/**
	 * A dirty index counts as visible even when every entry's getTranslation() is true or the list
	 * is empty.
	 */
	public boolean hasVisibleEntries() {
		if(dirty){
			return true;
		}
		int last = entries.size();
		for(int i = 0; i < last; i++){
			DocSet data = (DocSet)entries.get(i);
			if(!data.getTranslation()){
				return true;
			}
		}
		return false;
	}


	@Override
	public void execute() {
		// Each entry becomes one line holding its isChanged() and isMarked() strings separated by
		// a tab, the shape readEntries splits. The whole buffer is written to the entry named by
		// the source. A failure is logged and does not stop the saves below.
		if(dirty){
			try{
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				PrintWriter writer = new PrintWriter(buffer);
				DocSet entry;
				String key, value;
				int last = entries.size();
				for(int i = 0; i < last; i++){
					entry = (DocSet)entries.get(i);
					key = entry.isChanged();
					value = entry.isMarked();
					writer.println(key + "\t" + value);
				}
				writer.flush();
				writer.close();
				store.writeEntry(source.getName(), new ByteArrayInputStream(buffer.toByteArray()), false);
			} catch(Exception e){
				Logger.error(e);
			}
		}
		// Every entry is saved whether or not the index was rewritten.
		int other = entries.size();
		for(int i = 0; i < other; i++){
			DocSet compileEntry = (DocSet)entries.get(i);
			compileEntry.save(store);
		}
	}

}
