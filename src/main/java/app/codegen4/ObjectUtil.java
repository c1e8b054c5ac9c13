/*
 * Static helpers that tolerate null containers, compare template objects and reshape strings for
 * the code generator. The list, map and stack operations create a container when given null and
 * return a ListResult, MapResult or StackResult whose container and changed flag the caller must
 * keep, since removals can report a null container. All equality methods read shared static state:
 * the policy, consulted first on every object comparison, and the strict and permissive flags,
 * which decide whether deep comparison runs and what a cut-short comparison returns.
 * collectConnectedElements builds on addIfAbsent to gather source elements and the associations
 * between them.
 */
package app.codegen4;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.apache.velocity.VelocityContext;

import app.codegen3.GenerationSettings;
import app.model.AssociationEnd2;
import app.model.Association3;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.RelationshipEnd2;

public class ObjectUtil {
	/**
	 * Shared by every equality method; getPolicy creates a default when none was set, so
	 * setPolicy(null) brings the default back on next use.
	 */
	private static ExecutionContext policy;
	/**
	 * While true, the deep branch of the equality methods is skipped; DepthLimitPolicy.matches
	 * sets it on each comparison.
	 */
	private static boolean strict;
	/**
	 * Value returned when the policy rejects a pair or when two distinct objects are not compared
	 * deeply.
	 */
	private static boolean permissive;

	public static void setPolicy( ExecutionContext policy) {
		ObjectUtil.policy = policy;
	}

	public static ExecutionContext getPolicy() {
		if ( policy == null) {
			// Lazy default: a DefaultEqualityPolicy built with -1 and true, installed once and
			// kept until setPolicy replaces it.
			setPolicy( new DefaultEqualityPolicy( -1, true));
		}
		return policy;
	}

	public static void setStrict( boolean strict) {
		ObjectUtil.strict = strict;
	}

	public static boolean isStrict() {
		return strict;
	}

	public static void setPermissive( boolean permissive) {
		ObjectUtil.permissive = permissive;
	}

	public static boolean isPermissive() {
		return permissive;
	}

	public static List newList() {
		return new ArrayList();
	}

	/**
	 * Inserts only when object is non-null and not yet present; a null object leaves the result
	 * untouched, so even a null list stays null.
	 */
	public static ListResult addAtIndex( List list, Object object, int index) {
		ListResult result = new ListResult();
		result.setItems( list);
		if ( object == null) {
			return result;
		}

		if ( list == null) {
			list = newList();
			result.setItems( list);
		}
		if ( object != null && ! list.contains( object)) {
			// List.add throws IndexOutOfBoundsException unless 0 <= index <= size, so a freshly
			// created list accepts only index 0.
			list.add( index, object);
			result.setChanged( true);
		}
		return result;
	}

	public static Map newMap() {
		return new LinkedHashMap();
	}

	public static Stack newStack() {
		return new Stack();
	}

	// allow null, duplication
	public static ListResult addElement( List list, Object object) {
		// The changed flag is always set, since the element is appended unconditionally.
		ListResult result = new ListResult();
		result.setItems( list);
		if ( list == null) {
			list = newList();
			result.setItems( list);
		}
		list.add( object);
		result.setChanged( true);

		return result;
	}

	// ignore null, no duplication
	public static ListResult addIfAbsent( List list, Object object) {
		return addMaybeUnique( list, object, true);
	}

	/**
	 * With unique false this acts like addElement except that a null object is dropped; with
	 * unique true, an element equal to one already in the list is skipped and changed stays false.
	 */
	public static ListResult addMaybeUnique( List list, Object object, boolean unique) {
		ListResult result = new ListResult();
		result.setItems( list);
		if ( object == null) {
			return result;
		}

		if ( list == null) {
			list = newList();
			result.setItems( list);
		}
		if ( !unique || !list.contains( object)) {
			list.add( object);
			result.setChanged( true);
		}

		return result;
	}

	public static ListResult removeElement( List list, Object object) {
		ListResult result = new ListResult();
		result.setItems( list);
		if ( list == null) {
			return result;
		}

		// The parameter is typed Object, so List.remove(Object) runs and only the first equal
		// element is removed.
		result.setChanged( list.remove( object));

		// 空になった場合は、リストそのものも削除する (null に設定する)。
		if ( result.isChanged() && list.isEmpty()) {
			// Callers must store getItems back: removing x from [x] empties the list object and
			// reports null as the container.
			result.setItems( null);
		}
		return result;
	}

	public static ListResult removeIfPresent( List list, Object object) {
		ListResult result = new ListResult();
		result.setItems( list);
		// Same as removeElement except that a null object is ignored instead of being removed from
		// the list.
		if ( object == null || list == null) {
			return result;
		}

		result.setChanged( list.remove( object));

		// 空になった場合は、リストそのものも削除する (null に設定する)。
		if ( result.isChanged() && list.isEmpty()) {
			result.setItems( null);
		}
		return result;
	}

	public static Iterator iteratorOf( List list) {
		// A null list yields an empty iterator, so loops need no null check.
		if ( list == null) {
			return (new ArrayList()).iterator();
		}
		return list.iterator();
	}

	public static Object[] listToArray( List list, Class componentType) {
		// The array has exactly listSize elements, so toArray fills it in place; componentType
		// must accept every element or ArrayStoreException is thrown.
		Object[] objects = (Object[])Array.newInstance( componentType, listSize( list));
		if ( list == null) {
			return objects;
		}
		list.toArray( objects);
		return objects;
	}

	public static int listSize( List list) {
		if ( list == null) {
			return 0;
		}
		return list.size();
	}

	public static Object getAt( List list, int index) {
		if ( list == null) {
			// A null list behaves like an empty one: any index is out of bounds.
			throw new ArrayIndexOutOfBoundsException( index);
		}
		return list.get( index);
	}

	public static boolean containsElement( List list, Object object) {
		if ( list == null) {
			return false;
		}
		return list.contains( object);
	}

	public static List copyList( List list) {
		// Always returns a new ArrayList, empty for null, holding the same element references.
		if ( list == null) {
			return newList();
		}
		List copy = newList();
		Iterator iterator = iteratorOf( list);
		while ( iterator.hasNext()) {
			copy.add( iterator.next());
		}

		return copy;
	}

	/**
	 * Drains the iterator; a null iterator gives an empty array of componentType.
	 */
	public static Object[] iteratorToArray( Iterator i, Class componentType) {
		List list = newList();
		if ( i != null) {
			while ( i.hasNext()) {
				list.add( i.next());
			}
		}
		return listToArray( list, componentType);
	}

	public static MapResult putEntry( Map map, Object key, Object object) {
		MapResult result = new MapResult();
		result.setEntries( map);
		// A null key is ignored while null values are stored; new maps are LinkedHashMaps, so keys
		// keep insertion order.
		if ( key == null) {
			return result;
		}

		if ( map == null) {
			map = newMap();
			result.setEntries( map);
		}
		map.put( key, object);
		result.setChanged( true);

		return result;
	}

	public static MapResult removeKey( Map map, Object key) {
		MapResult result = new MapResult();
		result.setEntries( map);
		if ( key == null || map == null) {
			return result;
		}

		// 値が null の場合もあるので containsKey で判定する。
		result.setChanged( map.containsKey( key));
		// containsKey decides the flag before removal, because remove returns null both for a
		// missing key and for a key mapped to null.
		map.remove( key);

		// 空になった場合は、マップそのものも削除する (null に設定する)。
		if ( result.isChanged() && map.isEmpty()) {
			// As with lists, the caller must keep getEntries, which is null once the last key is
			// removed.
			result.setEntries( null);
		}
		return result;
	}

	public static Iterator keyIterator( Map map) {
		if ( map == null) {
			return newMap().keySet().iterator();
		}
		return map.keySet().iterator();
	}

	public static Object[] keysToArray( Map map, Class componentType) {
		// Keys come out in the map's iteration order, which is insertion order for maps from
		// newMap.
		Object[] objects = (Object[])Array.newInstance( componentType, mapSize( map));
		if ( map == null) {
			return objects;
		}
		map.keySet().toArray( objects);
		return objects;
	}

	public static int mapSize( Map map) {
		if ( map == null) {
			return 0;
		}
		return map.size();
	}

	public static boolean containsKey( Map map, Object key) {
		if ( map == null) {
			return false;
		}
		return map.containsKey( key);
	}

	public static Object getValue( Map map, Object key) {
		// A null map, a missing key and a key mapped to null all give null; containsKey tells them
		// apart.
		if ( map == null) {
			return null;
		}
		return map.get( key);
	}

	public static Map copyMap( Map map) {
		if ( map == null) {
			return newMap();
		}
		Map copy = newMap();
		// Shallow copy into a LinkedHashMap that keeps the source's iteration order; null gives an
		// empty map.
		Iterator iterator = keyIterator( map);
		while ( iterator.hasNext()) {
			Object key = iterator.next();
			copy.put( key, map.get( key));
		}
		return copy;
	}

	public static StackResult push( Stack stack, Object object) {
		StackResult result = new StackResult();
		result.setElements( stack);

		// push accepts null and duplicates and always sets changed; a null stack is replaced by a
		// new one.
		if ( stack == null) {
			stack = newStack();
			result.setElements( stack);
		}
		stack.push( object);
		result.setChanged( true);

		return result;
	}

	public static StackResult pushIfAbsent( Stack stack, Object object) {
		StackResult result = new StackResult();
		result.setElements( stack);
		if ( object == null) {
			return result;
		}

		if ( stack == null) {
			stack = newStack();
			result.setElements( stack);
		}
		// Stack.contains uses equals, so an equal element anywhere in the stack, not just on top,
		// blocks the push.
		if ( ! stack.contains( object)) {
			stack.push( object);
			result.setChanged( true);
		}

		return result;
	}

	public static Object pop( Stack stack) {
		// An empty or null stack gives null, which is also what a null element pushed by push
		// returns.
		if ( stack == null || stack.isEmpty()) {
			return null;
		}
		return stack.pop();
	}

	public static Object peek( Stack stack) {
		if ( stack == null || stack.isEmpty()) {
			return null;
		}
		return stack.peek();
	}

	public static Object stackToArray( Stack stack, Class componentType) {
		// Returns Object because the array is built by reflection; the first element pushed comes
		// first in the array and the top comes last.
		Object objects = Array.newInstance( componentType, stackSize( stack));
		if ( stack == null || stack.isEmpty()) {
			return objects;
		}
		stack.toArray( (Object[])objects);
		return objects;
	}

	public static int stackSize( Stack stack) {
		if ( stack == null || stack.isEmpty()) {
			return 0;
		}
		return stack.size();
	}

	public static boolean stackContains( Stack stack, Object object) {
		if ( stack == null || stack.isEmpty()) {
			return false;
		}
		return stack.contains( object);
	}

	public static boolean isBlank( Object o) {
		// Uses toString, so any object whose text is only whitespace counts as blank, just like a
		// string of spaces.
		return o == null || o.toString().trim().length() == 0;
	}

	public static String nullToEmpty( String string) {
		if ( string == null) {
			string = "";
		}
		return string;
	}

    // null と空文字列を等しいとみなす equals
    public static boolean equalStrings( String s1, String s2) {
        // Example: (null, "") and ("", null) are true, (null, "a") is false, and two nulls are
        // true.
        if ( s1 == null) {
			return s2 == null || s2.length() == 0;
		}
		else if ( s2 == null) {
			return s1.length() == 0;
		}
		return s1.equals( s2);
    }

	public static boolean isEqual( Object o1, Object o2) {
		return isEqualDeep( o1, o2, true);
	}

	public static boolean isEqualByName( Object o1, Object o2) {
		return isEqualNamedDeep( o1, o2, true);
	}

	public static boolean isEqualDeep( Object o1, Object o2, boolean deep) {
		// The policy is consulted before the null and identity checks, so even two nulls fall back
		// to isPermissive when it rejects them.
		if ( !getPolicy().matches( o1, o2)) {
			return isPermissive();
		}
		// Read after matches, so a strict flag the policy set during this call already takes
		// effect.
		boolean needDeep = deep & !isStrict();

		if ( o1 == null && o2 == null) {
			return true;
		}
		if ( o1 == o2) {
			return true;
		}
		if ( !needDeep) {
			// Distinct objects compared shallowly are never equal unless permissive mode is on.
			return isPermissive();
		}
		// 深い比較
		if ( o1 instanceof ITemplateObject && o2 instanceof ITemplateObject) {
			ITemplateObject jo1 = (ITemplateObject)o1;
			ITemplateObject jo2 = (ITemplateObject)o2;
			return jo1 != null && jo2 != null && jo1.equalsObject( jo2);
		}
		else if ( o1 instanceof String && o2 == null) {
			// An empty string and null count as equal, as in equalStrings: isEqual("", null) is
			// true when deep comparison runs.
			return ((String)o1).length() == 0;
		}
		else if ( o1 == null && o2 instanceof String) {
			return ((String)o2).length() == 0;
		}
		else {
			// Everything else falls back to equals, so null against a non-string is false.
			return o1 != null && o2 != null && o1.equals( o2);
		}
	}

	public static boolean isEqualNamedDeep( Object o1, Object o2, boolean deep) {
		if ( !getPolicy().matches( o1, o2)) {
			return isPermissive();
		}
		boolean needDeep = deep & !isStrict();

		if ( o1 == null && o2 == null) {
			return true;
		}
		if ( o1 == o2) {
			return true;
		}
		if ( !needDeep) {
			return isPermissive();
		}
		// 名前の比較
		if ( o1 instanceof ITemplateObject && o2 instanceof ITemplateObject) {
			ITemplateObject jo1 = (ITemplateObject)o1;
			ITemplateObject jo2 = (ITemplateObject)o2;
			// Only template pairs compare names; any other pair of distinct objects, including a
			// template against null, falls through and counts as equal.
			return jo1 != null && jo2 != null && jo1.equalsObjectNameOnly( jo2);
		}
		// 名前がない場合は true
		return true;
	}

	public static boolean isSameTemplate( ITemplateObject jo1, ITemplateObject jo2) {
		// 浅い比較
		return isSameTemplateDeep( jo1, jo2, false);
	}

	public static boolean isSameTemplateName( ITemplateObject jo1, ITemplateObject jo2) {
		// 名前の比較
		return isSameTemplateNamedDeep( jo1, jo2, true);
	}

	public static boolean isSameTemplateDeep( ITemplateObject o1, ITemplateObject o2, boolean deep) {
		if ( !getPolicy().matches( o1, o2)) {
			return isPermissive();
		}
		boolean needDeep = deep & !isStrict();

		if ( o1 == null && o2 == null) {
			return true;
		}
		if ( o1 == o2) {
			return true;
		}
		// Distinct non-null templates return isPermissive here, whatever deep says.
		if ( true) {
			return isPermissive(); // 浅いので違ったとしてます。
		}
		return o1 != null && o2 != null && o1.equalsObject( o2);
	}

	public static boolean isSameTemplateNamedDeep( ITemplateObject o1, ITemplateObject o2, boolean deep) {
		if ( !getPolicy().matches( o1, o2)) {
			return isPermissive();
		}
		boolean needDeep = deep & !isStrict();

		if ( o1 == null && o2 == null) {
			return true;
		}
		if ( o1 == o2) {
			return true;
		}
		if ( true) { // 浅いので、名前で比較してます。
			// Names are compared with equalStrings, so a null name matches an empty one.
			return o1 != null && o2 != null && equalStrings(o1.getName(), o2.getName());
		}
		return  o1 != null && o2 != null && o1.equalsObjectNameOnly( o2);
	}

	public static boolean isEqualIterators( Iterator i1, Iterator i2) {
		return isEqualIteratorsDeep( i1, i2, true);
	}

	public static boolean isEqualIteratorsByName( Iterator i1, Iterator i2) {
		return isEqualIteratorsNamedDeep( i1, i2, true);
	}

	/**
	 * Walks both iterators in step and compares each pair with isEqualDeep, consuming both
	 * iterators.
	 */
	public static boolean isEqualIteratorsDeep( Iterator i1, Iterator i2, boolean deep) {
		if ( i1 == null && i2 == null) {
			return true;
		}
		if ( i1 == i2) {
			return true;
		}
		if ( i1 == null || i2 == null) {
			return false;
		}
		boolean state = true;
		boolean hasNext = true;
		Object o1 = null;
		Object o2 = null;
		while ( hasNext) {
			o1 = null;
			if ( i1.hasNext()) {
				o1 = i1.next();
			}
			o2 = null;
			if ( i2.hasNext()) {
				o2 = i2.next();
			}
			// Once either side runs out it yields null, the loop stops and that last pair settles
			// length: [a, b] against [a] ends with isEqualDeep(b, null), false unless b is an
			// empty string.
			hasNext = o1 != null && o2 != null;
			// イテレータのサイズを比べるために番兵を null に。
			state &= isEqualDeep( o1, o2, deep);
		}
		return state;
	}

	public static boolean isEqualIteratorsNamedDeep( Iterator i1, Iterator i2, boolean deep) {
		// Unlike isEqualIteratorsDeep, the strict flag is read once here and passed down as deep
		// for every element.
		boolean needDeep = deep & !isStrict();
		if ( i1 == null && i2 == null) {
			return true;
		}
		if ( i1 == i2) {
			return true;
		}
		if ( i1 == null || i2 == null) {
			return false;
		}
		boolean state = true;
		boolean hasNext = true;
		Object o1 = null;
		Object o2 = null;
		while ( hasNext) {
			o1 = null;
			if ( i1.hasNext()) {
				o1 = i1.next();
			}
			o2 = null;
			if ( i2.hasNext()) {
				o2 = i2.next();
			}
			hasNext = o1 != null && o2 != null;
			// イテレータのサイズを比べるために番兵を null に。
			state &= isEqualNamedDeep( o1, o2, needDeep);
		}
		return state;
	}

	public static String replaceAll( String source, String regex, String replacement) {
		if ( source == null) {
			return null;
		}
		// Matches regex as literal text through indexOf; no regular-expression syntax applies.
		int pos = source.indexOf( regex);
		while ( pos >= 0) {
			// 置換した部分の後ろから検索を続けるため、残りの長さを覚えておく
			int tailLength = source.length() - pos - regex.length();
			if ( pos == 0) {
				// 先頭
				if ( source.length() == regex.length()) {
					// regex と [source] が等しければ、そのまま [replacement] を返す。
					return replacement;
				}
				source = replacement + source.substring( regex.length());
			}
			else {
				if ( source.length() == ( pos + regex.length())) {
					// 末尾
					source = source.substring( 0, pos) + replacement;
				}
				else {
					source = source.substring( 0, pos) + replacement + source.substring( pos + regex.length());
				}

			}
			// Searching resumes after the inserted text, so the replacement is never rescanned:
			// "aXbX" with X to YY gives "aYYbX", tail 2, the next search from 3 finds X at 4, and
			// the result is "aYYbYY".
			pos = source.indexOf( regex, source.length() - tailLength);
		}
		return source;
	}

	public static String capitalize( String source) {
		if ( ObjectUtil.isBlank( source)) {
			return source;
		}

		int length = source.length();
		if ( length == 1) {
			return source.toUpperCase();
		}
		else {
			// Upper-cases the string only to take its first character: "foo" gives "Foo"; null,
			// empty and whitespace-only input come back unchanged.
			return source.toUpperCase().charAt( 0) + source.substring( 1);
		}
	}

	public static String uncapitalize( String source) {
		if ( ObjectUtil.isBlank( source)) {
			return source;
		}

		int length = source.length();
		if ( length == 1) {
			return source.toLowerCase();
		}
		else {
			return source.toLowerCase().charAt( 0) + source.substring( 1);
		}
	}

	public static String removePrefix( String object, String prefix) {
		// A blank object or prefix is returned as is; ("getName", "get") gives "Name", and an
		// exact match gives an empty string.
		if ( isBlank( object) || isBlank( prefix)) {
			return object;
		}

		if ( object.startsWith( prefix)) {
			if ( object.length() == prefix.length()) {
				return "";
			}
			else {
				return object.substring( prefix.length());
			}
		}
		return object;
	}

	public static String prependWithCase( String object, String prefix, boolean matchCase) {
		if ( isBlank( object) || isBlank( prefix)) {
			return object;
		}

		if ( matchCase) {
			// The last prefix character picks the case: ("name", "get") gives "getName", while
			// ("Name", "get_") gives "get_name".
			if ( Character.isLetter( prefix.charAt( prefix.length() - 1))) {
				// アルファベットで終わる場合は、object の先頭を大文字に
				object = capitalize( object);
			}
			else {
				// アルファベットで終わらない場合は、object の先頭を小文字に
				object = uncapitalize( object);
			}
		}
		return prefix + object;
	}
	/**
	 * 指定された要素がnullの場合は何もしない。
	 * 要素が指定されたクラスに代入可能な場合は、重複なしでリストに追加する。
	 * 指定されたリストがnullの場合は、新しくリストを生成する。
	 *
	 * @return 追加後のリスト(null でもよい)。
	 */
	public static List addIfInstance( List list, ITemplateObject element, Class interfaceClazz) {
		if ( element == null) {
			return list;
		}
		// Keeps element only if its runtime class implements or extends interfaceClazz; duplicates
		// are skipped through addIfAbsent.
		if ( interfaceClazz.isAssignableFrom( element.getClass())) {
			list = ObjectUtil.addIfAbsent( list, element).getItems();
		}
		return list;
	}

	public static List addAllIfInstance( List list, ITemplateObject[] elements, Class interfaceClazz) {
		if ( elements == null) {
			return list;
		}
		for ( int i = 0; i < elements.length; i++) {
			// The list may be created on the first match, so the returned list replaces the one
			// passed in; null array entries are skipped.
			list = ObjectUtil.addIfInstance( list, elements[i], interfaceClazz);
		}
		return list;
	}
	/**
	 * Without deepCopy the same instance comes back; otherwise copyResults caches clones by id, so
	 * a template met twice is cloned once, and the map is passed on to cloneObject.
	 */
	public static ITemplateObject cloneTemplate( ITemplateObject object, boolean deepCopy, Map copyResults) {
		if ( ! deepCopy) {
			return object;
		}
		if ( isBlank( object)) {
			return null;
		}
		if ( copyResults == null) {
			copyResults = newMap();
		}
		// The cache is read with the original's id but filled with the clone's id; a blank cached
		// entry counts as absent.
		ITemplateObject clone = (ITemplateObject)copyResults.get( object.getId());
		if ( isBlank( clone)) {
			clone = object.cloneObject( deepCopy, copyResults);
			copyResults.put( clone.getId(), clone);
		}
		return clone;
	}

	/**
	 * Splits on the platform separator, then on LF and CR, so mixed endings all break lines;
	 * String.split drops trailing empty pieces, so "a\r\nb\n" gives [a, b] while inner empty lines
	 * are kept.
	 */
	public static String[] splitLines( String script) {
		List list = new ArrayList();
		if ( script != null) {
			String[] lines = script.split( lineSeparator());
			for ( int i = 0; i < lines.length; i++) {
				// LF も考慮する
				String[] mliness = lines[i].split( "\n");
				for ( int j = 0; j < mliness.length; j++) {
					// CR(MAC) も考慮する
					String[] mlines = mliness[j].split( "\r");
					for ( int k = 0; k < mlines.length; k++) {
						list.add( mlines[k]);
					}
				}
			}
		}
		String[] array = new String[list.size()];
		list.toArray( array);
		return array;
	}
	public static void putWhitespaceVariables( VelocityContext context, GenerationSettings settings) {
		// Exposes the settings' space, tab and newline strings to templates as $space, $tab and
		// $newline.
		context.put( "space", settings.getSpaceString());
		context.put( "tab", settings.getTabString());
		context.put( "newline", settings.getNewlineString());
	}

	public static String lineSeparator() {
		// Falls back to LF when the property is unset.
		String sep = System.getProperty( "line.separator");
		if ( sep == null) {
			sep = "\n";
		}
		return sep;
	}
	/**
	 * Keeps each non-null object assignable to at least one non-null class, in input order and
	 * without duplicates; empty or null inputs give an empty array of returnComponentType.
	 */
	public static <T> T[] filterAssignable( Object[] objects, Class[] classes, Class<T> returnComponentType) {
		List resultList = null;
		if ( objects != null && objects.length > 0 && classes != null && classes.length > 0) {
			for ( int i = 0; i < objects.length; i++) {
				if ( objects[i] != null) {
					for ( int j = 0; j < classes.length; j++) {
						if ( classes[j] != null && classes[j].isAssignableFrom( objects[i].getClass())) {
							resultList = ObjectUtil.addIfAbsent( resultList, objects[i]).getItems();
							break;
						}
					}
				}
			}
		}
		// Unchecked cast; the array's runtime component type is returnComponentType, so it matches
		// T[].
		return (T[]) ObjectUtil.listToArray( resultList, returnComponentType);
	}
	/**
	 * Returns the non-null source elements without duplicates, plus associations reached from them
	 * that lead back to at least two result members; null input gives null.
	 */
	public static ModelElement3[] collectConnectedElements( ModelElement3[] source) {
		if ( source == null) {
			return null;
		}
		List result = null;
		List memberRelations = null;
		for ( int i = 0; i < source.length; i++) {
			// Every source element is kept, classifier or not; only classifiers contribute
			// candidate associations.
			result = ObjectUtil.addIfAbsent( result, source[i]).getItems();
			if ( source[i] instanceof Classifier) {
				Classifier element = (Classifier)source[i];

				// 全ての from 端点を見る
				Iterator ends = element.fromRelationshipEndIterator();
				// For each from end, the Association3 parents of the end and of its other end
				// become candidates; ends that are not AssociationEnd2 add nothing.
				while ( ends.hasNext()) {
					RelationshipEnd2 end = (RelationshipEnd2)ends.next();
					// まずは「親」を取得
					ModelParent model = null;
					if ( end instanceof AssociationEnd2) {
						model = ((AssociationEnd2)end).getParent();
						if ( model instanceof Association3) {
							memberRelations = ObjectUtil.addIfAbsent( memberRelations, model).getItems();
						}
					}
					// 次に関連する端点の「親」を取得 (端点が null でもエラーは出ない)
					RelationshipEnd2 otherEnd = end.getOtherEnd();
					if ( otherEnd instanceof AssociationEnd2) {
						model = ((AssociationEnd2)otherEnd).getParent();
						if ( model instanceof Association3) {
							memberRelations = ObjectUtil.addIfAbsent( memberRelations, model).getItems();
						}
					}
				}
				// 全ての to 端点も同様に
				ends = element.toRelationshipEndIterator();
				// To ends are handled the same way, and addIfAbsent keeps an association reached
				// from several ends listed once.
				while ( ends.hasNext()) {
					RelationshipEnd2 end = (RelationshipEnd2)ends.next();
					// まずは「親」を取得
					ModelParent model = null;
					if ( end instanceof AssociationEnd2) {
						model = ((AssociationEnd2)end).getParent();
						if ( model instanceof Association3) {
							memberRelations = ObjectUtil.addIfAbsent( memberRelations, model).getItems();
						}
					}
					// 次に関連する端点の「親」を取得 (端点が null でもエラーは出ない)
					RelationshipEnd2 otherEnd = end.getOtherEnd();
					if ( otherEnd instanceof AssociationEnd2) {
						model = ((AssociationEnd2)otherEnd).getParent();
						if ( model instanceof Association3) {
							memberRelations = ObjectUtil.addIfAbsent( memberRelations, model).getItems();
						}
					}
				}
			}
		}
		// 集めたメンバリストについて、ソースモデルへのリレーションを持つものを
		// 集める。
		if ( memberRelations != null) {
			// Second pass: each candidate counts the parents, other than itself, of its own ends
			// and their other ends that are already in the result; two or more such hits add it,
			// one or none leave it out.
			Association3[] relations = (Association3[])ObjectUtil.listToArray( memberRelations, Association3.class);
			for ( int i = 0; i < relations.length; i++) {
				// 結果リストへのメンバを数える
				int matchCount = 0;
				// from 端点
				Iterator ends = relations[i].fromRelationshipEndIterator();
				// Counting stops at two, and the to-end loop is skipped when the from ends already
				// reached it.
				while ( matchCount < 2 && ends.hasNext()) {
					RelationshipEnd2 end = (RelationshipEnd2)ends.next();
					// まずは「親」を取得
					ModelParent model = null;
					if ( end instanceof AssociationEnd2) {
						model = ((AssociationEnd2)end).getParent();
						if ( model != relations[i]) {
							if ( containsElement( result, model)) {
								matchCount++;
							}
						}
					}
					// 次に関連する端点の「親」を取得 (端点が null でもエラーは出ない)
					RelationshipEnd2 otherEnd = end.getOtherEnd();
					if ( otherEnd instanceof AssociationEnd2) {
						model = ((AssociationEnd2)otherEnd).getParent();
						if ( model != relations[i]) {
							if ( containsElement( result, model)) {
								matchCount++;
							}
						}
					}
				}
				// to 端点
				ends = relations[i].toRelationshipEndIterator();
				while ( matchCount < 2 && ends.hasNext()) {
					RelationshipEnd2 end = (RelationshipEnd2)ends.next();
					// まずは「親」を取得
					ModelParent model = null;
					if ( end instanceof AssociationEnd2) {
						model = ((AssociationEnd2)end).getParent();
						if ( model != relations[i]) {
							if ( containsElement( result, model)) {
								matchCount++;
							}
						}
					}
					// 次に関連する端点の「親」を取得
					RelationshipEnd2 otherEnd = end.getOtherEnd();
					if ( otherEnd instanceof AssociationEnd2) {
						model = ((AssociationEnd2)otherEnd).getParent();
						if ( model != relations[i]) {
							if ( containsElement( result, model)) {
								matchCount++;
							}
						}
					}
				}
				// 2つ以上中に含むリレーションは結果に含める
				if ( matchCount >= 2) {
					// Associations added here join result, so they can count as hits for
					// candidates checked later.
					result = ObjectUtil.addIfAbsent( result, relations[i]).getItems();
				}
			}
		}
		// The result holds at least the non-null source elements, so an empty source gives an
		// empty array.
		return (ModelElement3[])ObjectUtil.listToArray( result, ModelElement3.class);
	}

}
