/*
 * Remote home for the follow-mail batch bean: COMP_NAME is its component-environment lookup path,
 * JNDI_NAME its bare name, and create returns the remote interface.
 */
package jp.co.zentevex.addon.batch.learning.mousikomi_follow.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface PCY_MousikomiFollowMailSenderEJBHome extends EJBHome {
	static final String COMP_NAME="java:comp/env/ejb/PCY_MousikomiFollowMailSenderEJB";
	static final String JNDI_NAME="PCY_MousikomiFollowMailSenderEJB";
	public abstract PCY_MousikomiFollowMailSenderEJB create() throws CreateException, RemoteException;
}
