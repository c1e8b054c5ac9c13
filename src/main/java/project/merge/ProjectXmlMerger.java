package project.merge;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util.Logger;
import app.project.Project2;
import app.project.ProjectFile;
import app.session.Session;
import app.model.ModelElement2;
import app.xml.XmlAttribute;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.xml.XmlNode;

/**
 * A project-xml merger, based on information in the
 * Session and on comparison of original and "latest" xml
 * documents.
 *
 */
class ProjectXmlMerger
	implements MergeStrategy
{
	

	/**
	 * Leaves the loaded editor's bytes untouched; remote is not consulted.
	 */
	@Override
	public byte[] mergeLoaded(byte[] local, byte[] remote, String fname,
						Map<String, ModelElement2> loadedEditors,
						Session localFile)
	{
		return local;
	}

	/**
	 * Returns the merged document bytes, or null if parsing or writing fails inside mergeStreams.
	 */
	@Override
	public byte[] merge(byte[] local, byte[] remote, String fname,
						Map<String, ModelElement2> loadedEditors,
						Session localFile,
						Session latestFile, Project2 latestProject)
	{
		// If either local or remote contains no data, than adopt
		// the other, "non-empty" value.
		if(local==null || local.length==0)
			return remote;
		if(remote==null || remote.length==0)
			return local;

		// Optimization.  If the two arrays represent
		// exactly the same data, then we can
		// return either as the result.
		boolean equals = false;
		// Arrays of different length are never equal, so the byte scan only runs when lengths
		// match.
		if( local.length == remote.length )
		{
			equals = true;
			for(int i=remote.length-1; i>=0; i--)
				if( local[i] != remote[i] )
				{
					equals = false;
					break;
				}
		}
		if(equals)
			return local;

		// Look up the same entry in the given session; if present,
		// it serves as the base version for the comparison.
		ProjectFile backupFile =
			localFile.getArchive().getEntry(fname);

		// Stays null when the session has no entry of this name; mergeStreams then replaces every
		// matching change with the local one.
		ByteArrayInputStream backupStream = null;
		if(backupFile != null)
			backupStream = new ByteArrayInputStream(
				backupFile.getBytes());
		
		// The remote bytes become the document that is edited and written out; the session entry,
		// if any, is the reference for detecting local changes.
		return mergeStreams(
			new ByteArrayInputStream(local),
			new ByteArrayInputStream(remote),
			backupStream);
	}


	private final static String ignoredClassType="IgnoredClass";
	private final static String ignoredEntityType="IgnoredEntity";
	private final static String attrInitialValType="AttrInitialVal";
	/**
	 * Edits the document parsed from the second stream and returns it serialised; the first stream
	 * supplies candidate elements, the optional third one the reference version. Any exception is
	 * logged and yields null.
	 */
	private byte[] mergeStreams(InputStream localStream, InputStream baseStream, InputStream remoteStream)
	{
		try
		{
			XmlDocument2 localFile = new XmlDocument2().load(localStream);
			XmlElement localRoot = localFile.getRootElement();

			XmlDocument2 localFile1 = null;
			XmlElement localRoot1 = null;

			// construct a map of all the elements in the remote file, based
			// on changeType + "_" + id1 + "_" + id2, for quick look-ups.
			XmlDocument2 genFile = new XmlDocument2();
			XmlElement genRoot = genFile.parse(baseStream, true).getRootElement();

			// The index is built before duplicates are removed, so it may still point at an
			// element that removeDuplicateAttrs detaches.
			Map genMap = indexByKey(genRoot);
			removeDuplicateAttrs(genRoot);

			Map localMap = null;
			if(remoteStream != null)
			{
				localFile1 = new XmlDocument2().load(remoteStream);
				localRoot1 = localFile1.getRootElement();
				localMap = indexByKey(localRoot1);
			}

			// Elements to copy into, and to remove from, the
			// generated document.
			List elementsToAdd = new ArrayList();
			List elementsToRemove = new ArrayList();

			Set filterIds = null;
			Map attrsToChange = new HashMap();
			// Only direct children of the local root are considered.
			for(Iterator iter = localRoot.childElements(); iter.hasNext(); )
			{
				XmlElement elem = (XmlElement)iter.next();

				boolean filtered = false;
				String type = elem.getTagName();
				// Without a reference document the Ignored and AttrInitialVal elements get no
				// special handling and fall through to the changeType check below.
				if(localRoot1!=null)
				{
					// filter based on "ignored" class, entity
					// or local attribute initial value.
					if(ignoredClassType.equals(type) ||
						ignoredEntityType.equals(type) ||
						attrInitialValType.equals(type))
					{
						// is this ignored element found in the base document?
						// Note: If not found, we want to add it.
						String id = elem.getAttribute("id");
						// Ids are recorded even when no match is found, so the deletion pass below
						// does not treat them as deleted.
						if(id!=null)
						{
							// Remember the ids seen locally.
							if(filterIds==null)
								filterIds = new HashSet();
							filterIds.add(id);

							boolean found = false;
							for(Iterator iter1 = localRoot1.childElementsByTag(elem.getTagName());
										iter1.hasNext(); )
							{
								XmlElement elem1 = (XmlElement)iter1.next();
								// Elements without an id never match, because idEquals rejects a
								// null first id.
								if(sameId(elem,elem1))
								{
									if(attrInitialValType.equals(type))
									{
										// A missing attribute is compared as the empty string, so
										// an absent and an empty value count as equal.
										String initialValue =
											elem.getAttributeOrDefault("initialValue", "");
										String defaultValue =
											elem.getAttributeOrDefault("defaultValue", "");

										// Check for local changes.
										if(!initialValue.equals(
												elem1.getAttributeOrDefault("initialValue", "")) ||
											!defaultValue.equals(
												elem1.getAttributeOrDefault("defaultValue", "")))
											attrsToChange.put(elem.getAttribute("id"),
												new ValueOverride(initialValue,
													elem.getOptionalAttribute("defaultValue")));
									}
									// Only the first matching reference element is examined.
									found = true;
									break;
								}
							}

							// If not found in the base document, then add it.
							if(!found)
								elementsToAdd.add(elem);

						}
						else
						{
							// If we really lack an id, then we can force add it.
							elementsToAdd.add(elem);
						}
						filtered = true;
					}
				}

				// Other xml element-types without the
				// "changeType", "id1", "id2" attributes
				// shall not be merged.
				try
				{
					// Elements already handled as Ignored or AttrInitialVal skip this check; all
					// others need all three attributes to be merged.
					if(!filtered)
						if(!(elem.hasAttribute("changeType") &&
							elem.hasAttribute("id1") && elem.hasAttribute("id2")))
						  	filtered = true;
				}
				catch(Exception e)
				{
					Logger.logException(e);
				}


				if(!filtered)
				{
					boolean add = true;
					// A missing attribute contributes the text "null" to the key, e.g.
					// "move_A_null".
					String key = changeKey(elem);

					// locate this change in "theirs"... if no event there,
					// then we need to add the local to theirs.
					XmlElement etheirs =
						(XmlElement)genMap.get(key);
					if(etheirs != null)
					{
						// With a base document, "theirs" is replaced only when
						// "ours" differs from the base version of the change.
						boolean replace = false;
						// If the change is absent from the reference document, replace stays
						// false, so the target copy is kept and the local one is not added.
						if(localRoot1 != null)
						{
							XmlElement emine =
								(XmlElement)localMap.get(key);
							if(emine != null)
							{
								// compare mutable attribute values.
								replace = !sameAttributes(elem,emine);
							}
						}
						else
							replace = true;
						if(replace)
							elementsToRemove.add(etheirs);
						// When the target's copy is kept, the local element is not added either,
						// avoiding a duplicate.
						add = replace;
					}
					if(add)
						elementsToAdd.add(elem);
				}
			}

			// Remove ignored elements whose ids are present in the base
			// document but no longer in the local one.
			if(localRoot1 != null)
			{
				Collection deletedIds = null;
				// Check for deleted IDs.
				for(Iterator iter = localRoot1.childElements(); iter.hasNext(); )
				{
					XmlElement elem = (XmlElement)iter.next();
					String type = elem.getTagName();
					if(ignoredClassType.equals(type) ||
						ignoredEntityType.equals(type) ||
						attrInitialValType.equals(type))
					{
						String id = elem.getAttribute("id");
						// An id present in the reference but not seen locally counts as deleted; a
						// null filterIds means nothing was seen locally.
						if((filterIds == null) || !filterIds.contains(id))
						{
							if(deletedIds==null)
								deletedIds = new HashSet();
							deletedIds.add(id);
						}
					}
				}

				if(deletedIds != null)
				{
					for(Iterator iter = genRoot.childElements(); iter.hasNext(); )
					{
						XmlElement elem = (XmlElement)iter.next();
						String type = elem.getTagName();
						if(ignoredClassType.equals(type) ||
							ignoredEntityType.equals(type) ||
							attrInitialValType.equals(type))
							{
								String id = elem.getAttribute("id");
								if(deletedIds.contains(id))
									elementsToRemove.add(elem);
							}
					}
				}
			}
			
			// Apply the attribute changes...
			if(!attrsToChange.isEmpty())
			{
				// Overrides are applied to target elements in place, before any removals or
				// additions, so elements added below are not affected.
				for(Iterator atitr = genRoot.childElementsByTag(attrInitialValType);
					atitr.hasNext(); )
				{
					XmlElement elem = (XmlElement)atitr.next();
					ValueOverride val =
						(ValueOverride)attrsToChange.get(elem.getAttribute("id"));
					if(val!=null)
					{
						elem.setAttribute("initialValue", val.initialValue);
						// A null default means the local element had none, so the attribute is removed
						// rather than set.
						if(val.defaultValue!=null)
							elem.setAttribute("defaultValue", val.defaultValue);
						else
							elem.removeAttribute("defaultValue");
					}
				}
			}

			// Now we traverse the list of elements to remove... 
			int size = elementsToRemove.size();
			// Removals run before additions, so a replaced change ends up as a fresh copy at the
			// end of the root.
			for(int i=0; i<size; i++)
			{
				XmlElement elemRemove = (XmlElement)elementsToRemove.get(i);
				genRoot.removeChild(elemRemove);
			}

			// Now we traverse the list of elements to add...
			size = elementsToAdd.size();
			for(int i=0; i<size; i++)
			{
				XmlElement elemAdd = (XmlElement)elementsToAdd.get(i);
				// The deep clone is imported into the target document before appending, since the
				// element belongs to another document.
				genRoot.appendChild(genRoot.importNode(elemAdd.cloneNode(true), true, false));
			}

			// Write the merge-file out to the stream
			// results...
			ByteArrayOutputStream ostream =
				new ByteArrayOutputStream();
			genFile.write(ostream, true);
			return ostream.toByteArray();

		}
		catch(Exception e)
		{
			Logger.logException(e);
			return null;
		}
	}

	// Removes AttrInitialVal elements whose id was already seen,
	// once per document (marked by "fixedDuplicateAttr").
	private void removeDuplicateAttrs(XmlElement root)
	{
		// The flag is written onto the root, so the cleanup runs once per document and the flag is
		// saved with the output.
		if(!root.getBooleanAttribute("fixedDuplicateAttr", false))
		{
			// A set of attribute IDs that we have encountered,
			// for quick lookup.
			Set idset = new HashSet();

			// The list of initial values to be removed...
			List elemsRemove = new ArrayList();

			// before proceeding, check for duplicates in the
			// genRoot...
			for(Iterator iter = root.childElementsByTag(
				attrInitialValType); iter.hasNext(); )
			{
				XmlElement elem = (XmlElement)iter.next();
				String id = elem.getAttribute("id");
				// The first occurrence of each id is kept; later ones are removed. Elements
				// without an id share the null key, so only the first of them survives.
				if(idset.contains(id))
					// We've already encountered this id...
					elemsRemove.add(elem);
				else
					// First time we have encountered this id...
					idset.add(id);
			}
			if(!elemsRemove.isEmpty())
				for(int i=0,isz=elemsRemove.size(); i<isz; i++)
					root.removeChild((XmlElement)elemsRemove.get(i));
			// Set even when nothing was removed.
			root.setBooleanAttribute("fixedDuplicateAttr", true);
		}
	}


	// Maps each child's change key to the child element.
	private HashMap<String,XmlElement> indexByKey(XmlElement rootElement)
	{
		HashMap<String, XmlElement> key_to_element = new HashMap<String, XmlElement>();
		for (Iterator<XmlElement> elemItr = rootElement.childElements(); elemItr.hasNext();)
		{
			XmlElement current = elemItr.next();
			// On a key collision the later child overwrites the earlier one.
			key_to_element.put(changeKey(current), current);
		}
		return key_to_element;
	}

	private boolean sameId(XmlElement elem1,XmlElement elem2)
	{
		return idEquals(elem1.getAttribute("id"), elem2.getAttribute("id"));
	}	


	/**
	 * True only if both have the same number of attributes and each attribute of the first has an
	 * equal value in the second; attribute order is irrelevant.
	 */
	private boolean sameAttributes(XmlElement elem1, XmlElement elem2)
	{
		if(elem1.getAttributeCount() == elem2.getAttributeCount())
		{
			Iterator<XmlAttribute> itr = elem1.attributes();
			if(itr != null)
				while( itr.hasNext() )
				{
					XmlAttribute attr1 = itr.next();
					XmlAttribute attr2 = elem2.getAttributeNode(attr1.getName());
					String v1 = attr1.getValue();
					String v2 = (attr2 == null) ? null : attr2.getValue();
					// A null value matches only a null or missing attribute in the second element.
					if( (v1==null)? (v2!=null):!v1.equals(v2) )
						return false;
				}
			
			return true;
		}
		else
			return false;
	}


	private String changeKey(XmlElement changeElement)
	{
		return changeElement.getAttribute("changeType") +
			"_" + changeElement.getAttribute("id1") +
			"_" + changeElement.getAttribute("id2");
	}
	

	private boolean idEquals(String id1,String id2)
	{
		return id1!=null && id1.equals(id2);
	}	
}
