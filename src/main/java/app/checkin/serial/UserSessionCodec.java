/*
 * Converts a UserSession to and from a UserInfo XML element. parse builds a document from the
 * stream and passes its root to readSession. readSession copies the scalar attributes, then walks
 * the child elements and turns each UserRigthInfo child into a right and each ClientPermissionInfo
 * child into a permission through readRight. The three writers, write, toXml and toBytes, each
 * build a fresh document with a UserInfo root and fill it through writeSession. writeSession sets
 * the attributes and, through writeRights and writePermissions, adds one child per right and per
 * permission. Tag names and attribute keys are shared constants, so reading and writing use the
 * same spelling.
 */
package app.checkin.serial;

import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import com.vp.vpserver.server.jsp.UserRightInfo;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Vector;

public class UserSessionCodec {
	
	/**
	 * Replaced on every parse call by the document built from that stream.
	 */
	private XmlDocument2 jsonBinder;
	private XmlDocument fileBinder;
	public static final String USER_INFO_TAG = "UserInfo";
	public static final String SESSION_ID_KEY = "sessionId";
	public static final String ACTIVE_KEY = "active";
	public static final String USER_NAME_KEY = "userName";
	public static final String USER_DISPLAY_NAME_KEY = "userDisplayName";
	public static final String USER_ID_KEY = "userId";
	public static final String USER_RIGHT_INFO_TAG = "UserRigthInfo";
	public static final String CLIENT_PERMISSION_INFO_TAG = "ClientPermissionInfo";
	public static final String ENABLE_KEY = "enable";
	public static final String KEY_NAME = "key";
	public static final String SUCCESS_KEY = "success";
	public static final String ERROR_KEY = "error";
	public static final String NO_PROJECT_KEY = "noProject";
	public static final String PLAN_KEY = "vpositoryPlan";
	public static final String TW_FILE_FEATURE_SUPPORT_KEY = "twFileFeatureSupport";
	public static final String POST_MANIA_FEATURE_SUPPORT_KEY = "selriTiaFeatureSupport";
	public static final String TASIFIER_FEATURE_SUPPORT_KEY = "tasifierFeatureSupport";
	public static final String UEXCELER_FEATURE_SUPPORT_KEY = "uexcelerFeatureSupport";
	public static final String TW_REV_FEATURE_SUPPORT_KEY = "twRevFeatureSupport";
	public static final String NEW_VERSION_AVAILABLE_KEY = "newVersionAvailable";
	public static final String SERVER_VERSION_KEY = "serverVersion";
	
	/**
	 * Nothing is caught here, so a stream that fails to parse reaches the caller as an exception.
	 */
	public UserSession parse( InputStream in ) {
		this.jsonBinder = new XmlDocument2();
		return readSession( this.jsonBinder.parse(in).getRootElement() );
	}
	
	/**
	 * A null element still gives a session, with default field values and empty right and
	 * permission arrays. Children with other tag names are ignored, and rights and permissions
	 * keep their document order.
	 */
	private UserSession readSession( XmlElement el ) {
		UserSession session = new UserSession();
		if( el != null ) {
			session.setSessionId( el.getAttribute(SESSION_ID_KEY) );
			session.setActive( el.getBoolean(ACTIVE_KEY) );
			session.setUserName( el.getAttribute(USER_NAME_KEY) );
			session.setUserDisplayName(el.getAttribute(USER_DISPLAY_NAME_KEY));
			session.setGroupName( el.getAttribute(USER_ID_KEY) );
			session.setOk( el.getBoolean(SUCCESS_KEY) );
			// A missing error attribute gives null.
			session.setError(el.getAttribute(ERROR_KEY, (String)null));
			session.setNoProject(el.getBoolean(NO_PROJECT_KEY));
			session.setPlan(el.getShort(PLAN_KEY));
			session.setTwFileFeatureSupport(el.getBoolean(TW_FILE_FEATURE_SUPPORT_KEY));
			session.setSelriTiaFeatureSupport(el.getBoolean(POST_MANIA_FEATURE_SUPPORT_KEY));
			session.setTasifierFeatureSupport(el.getBoolean(TASIFIER_FEATURE_SUPPORT_KEY));
			session.setUexcelerFeatureSupport(el.getBoolean(UEXCELER_FEATURE_SUPPORT_KEY));
			session.setTwRevFeatureSupport(el.getBoolean(TW_REV_FEATURE_SUPPORT_KEY));
		}
		
		// With no element, the iterator of an empty Vector makes the loop run zero times, so both
		// arrays still come out empty.
		Iterator itr = el != null ? el.getChildren() : new Vector().iterator();
		Vector rights = new Vector();
		Vector permissions = new Vector();
		while( itr.hasNext() ) {
			XmlElement child = (XmlElement)itr.next();
			if( USER_RIGHT_INFO_TAG.equals( child.getName() ) ) {
				UserRightInfo ri = readRight( child );
				rights.add( ri );
			} else if( CLIENT_PERMISSION_INFO_TAG.equals( child.getName() ) ) {
				UserRightInfo up = readRight( child );
				permissions.add( up );
			}
		}
		
		// toArray given an array of exactly the right size fills and returns that same array, so a
		// count of 0 gives empty arrays rather than null.
		UserRightInfo[] riList = new UserRightInfo[ rights.size() ];
		riList = (UserRightInfo[]) rights.toArray( riList );
		UserRightInfo[] permissionList = new UserRightInfo[ permissions.size() ];
		permissionList = (UserRightInfo[]) permissions.toArray( permissionList );
		session.setRights( riList );
		session.setPermissions(permissionList);
		return session;
	}
	
	/**
	 * The key attribute goes to the UserRightInfo constructor and the enable attribute to
	 * setEnable; readSession uses this for both rights and permissions.
	 */
	private UserRightInfo readRight( XmlElement el ) {
		UserRightInfo r = new UserRightInfo( el.getAttribute(KEY_NAME) );
		r.setEnable( el.getBoolean(ENABLE_KEY) );
		return r;
	}
	
	/**
	 * Builds a new document on each call, so nothing carries over between writes; toXml and
	 * toBytes do the same, and only the output differs.
	 */
	public void write( File dest, UserSession session ) {
		XmlDocument2 doc = new XmlDocument2();
		XmlElement root = doc.getDocument().addElement( USER_INFO_TAG );
		writeSession( root, session );
		doc.write( dest );
	}
	
	public String toXml( UserSession session ) {
		XmlDocument2 doc = new XmlDocument2();
		XmlElement root = doc.getDocument().addElement( USER_INFO_TAG );
		writeSession( root, session );
		return doc.toXmlString();
	}
	
	/**
	 * Encoded as UTF-8, the encoding the XML declaration names.
	 */
	public byte[] toBytes( UserSession session ) {
		XmlDocument2 doc = new XmlDocument2();
		XmlElement root = doc.getDocument().addElement( USER_INFO_TAG );
		writeSession( root, session );
		return doc.toXmlString().getBytes(StandardCharsets.UTF_8);
	}
	
	/**
	 * A null session leaves the root with no attributes or children. Otherwise every scalar value
	 * is written as an attribute, and each right and permission becomes a child element.
	 */
	private void writeSession( XmlElement el, UserSession session ) {
		if( session != null ) {
			el.setAttribute( SESSION_ID_KEY, session.getSessionId() );
			el.setAttribute( ACTIVE_KEY, session.isActive() );
			el.setAttribute( USER_NAME_KEY, session.getUserName() );
			el.setAttribute( USER_DISPLAY_NAME_KEY, session.getUserDisplayName() );
			el.setAttribute( USER_ID_KEY, session.getGroupName() );
			writeRights( el, session.getRights() );
			writePermissions(el, session.getPermissions());
			el.setAttribute(SUCCESS_KEY, session.isOk());
			el.setAttribute(ERROR_KEY, session.getError());
			el.setAttribute(NO_PROJECT_KEY, session.isNoProject());
			el.setAttribute(PLAN_KEY, session.getPlan());
			el.setAttribute(TW_FILE_FEATURE_SUPPORT_KEY, session.isTwFileFeatureSupport());
			el.setAttribute(POST_MANIA_FEATURE_SUPPORT_KEY, session.isSelriTiaFeatureSupport());
			el.setAttribute(TASIFIER_FEATURE_SUPPORT_KEY, session.isTasifierFeatureSupport());
			el.setAttribute(UEXCELER_FEATURE_SUPPORT_KEY, session.isUexcelerFeatureSupport());
			el.setAttribute(TW_REV_FEATURE_SUPPORT_KEY, session.isTwRevFeatureSupport());
			el.setAttribute(NEW_VERSION_AVAILABLE_KEY, session.isServerVersionSet());
			el.setAttribute(SERVER_VERSION_KEY, session.getServerVersion());
			// Each show flag is written only when set, so a null Boolean leaves its attribute out
			// of the document.
			if (session.getShowLogicalView() != null) {
				el.setAttribute("showLogicalView", session.getShowLogicalView().booleanValue());
			}
			if (session.getShowClassRepository() != null) {
				el.setAttribute("showClassRepository", session.getShowClassRepository().booleanValue());
			}
			if (session.getShowModelExplorer() != null) {
				el.setAttribute("showModelExplorer", session.getShowModelExplorer().booleanValue());
			}
			if (session.getShowDiagramNavigator() != null) {
				el.setAttribute("showDiagramNavigator", session.getShowDiagramNavigator().booleanValue());
			}
		}
	}
	
	/**
	 * A null array writes nothing. Each right becomes one UserRigthInfo child with key and enable
	 * attributes, in array order.
	 */
	private void writeRights( XmlElement el, UserRightInfo[] rights ) {
		if( rights != null ) {
			int len = rights.length;
			for( int i = 0; i < len; i++ ) {
				XmlElement child = el.addElement( USER_RIGHT_INFO_TAG );
				child.setAttribute( KEY_NAME, rights[i].getKey() );
				child.setAttribute( ENABLE_KEY, rights[i].isEnable() );
			}
		}
	}
	
	/**
	 * Works like writeRights but uses ClientPermissionInfo tags. A null array writes nothing, and
	 * permissions keep their array order.
	 */
	private void writePermissions( XmlElement el, UserRightInfo[] permissions ) {
		if( permissions != null ) {
			for( UserRightInfo up : permissions ) {
				XmlElement child = el.addElement( CLIENT_PERMISSION_INFO_TAG );
				child.setAttribute( KEY_NAME, up.getKey() );
				child.setAttribute( ENABLE_KEY, up.isEnable() );
			}
		}
	}
}
