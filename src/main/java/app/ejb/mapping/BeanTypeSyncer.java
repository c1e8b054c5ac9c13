/*
 * Brings a session bean's stateful flag and transaction mark in line with its descriptor. It then
 * runs method-link clearing, method cleanup and write-back, in that order.
 */
package app.ejb.mapping;

import app.ejb.descriptor.SessionDescriptor;
import app.model3.DefaultRoot;
import app.model3.Namespace;

public class BeanTypeSyncer extends BeanMapping {

	public BeanTypeSyncer(SessionDescriptor descriptor, DefaultRoot rootObject) {
		super(descriptor, rootObject);
	}

    private SessionDescriptor sessionDescriptor() {
        return (SessionDescriptor)descriptor;
    }
    
	@Override
	public void apply() {
		syncStatefulAndBean(sessionDescriptor(), getPrimaryBean());

        // mark an unchanged bean as updated after the sync
        char syncState=getPrimaryBean().getSyncState();
        if(syncState!='C' && syncState=='2') {
            getPrimaryBean().setSyncState('U');
        }

        clearMethodLinks(null);        
		cleanupMethods();
		writeBack();
	}

	/**
	 * Returns true if the base descriptor sync or either setting changed. Session type "stateful",
	 * compared case-insensitively, gives flag 'f', and anything else, including null, gives 'l'.
	 * Transaction type "bean" gives mark 'b', otherwise 'c'.
	 */
	private boolean syncStatefulAndBean(SessionDescriptor beanDescriptor, Namespace bean){
		boolean update=super.applyDescriptor(beanDescriptor, bean);
		int ejbSessionFlag='l';
		String sesstionType=beanDescriptor.getSessionType();
		if(sesstionType!=null && "stateful".equals(sesstionType.toLowerCase())){
			ejbSessionFlag='f';
		}
		if(ejbSessionFlag!=bean.getSyncFlag()){
			bean.setSyncFlag((char)ejbSessionFlag);
			update=true;
		}
		
		char ejbTransactionType=bean.getMark();
		int descriptorTransactionType='c';
		String transactionType=beanDescriptor.getTransactionType();
		if(transactionType!=null && "bean".equals(transactionType.toLowerCase())){
			descriptorTransactionType='b';
		}
		if(ejbTransactionType!=descriptorTransactionType){
			bean.setMark((char)descriptorTransactionType);
			update=true;
		}
		return update;
	}
}
