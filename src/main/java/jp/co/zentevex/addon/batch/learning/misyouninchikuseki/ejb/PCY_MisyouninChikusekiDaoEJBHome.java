/*
 * Home interface that creates the PCY_MisyouninChikusekiDaoEJB remote object. COMP_NAME is its
 * java:comp/env reference name and JNDI_NAME its plain lookup name.
 */
package jp.co.zentevex.addon.batch.learning.misyouninchikuseki.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * 未承認申込者検索用ＤＡＯのホームです。<br>
 * 
 */
public interface PCY_MisyouninChikusekiDaoEJBHome extends EJBHome {

	public static final String COMP_NAME = "java:comp/env/ejb/PCY_MisyouninChikusekiDaoEJB";
	public static final String JNDI_NAME = "PCY_MisyouninChikusekiDaoEJB";

	public PCY_MisyouninChikusekiDaoEJB create() throws CreateException, RemoteException;

}
