/*
 * Remote interface whose only operation, execute, runs the follow-mail batch in the bean.
 */
package jp.co.zentevex.addon.batch.learning.mousikomi_follow.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.naming.NamingException;

public interface PCY_MousikomiFollowMailSenderEJB extends EJBObject {
	public abstract void execute() throws NamingException, RemoteException;
}
