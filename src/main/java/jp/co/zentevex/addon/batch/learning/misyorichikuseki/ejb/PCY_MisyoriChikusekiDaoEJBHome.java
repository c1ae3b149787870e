/*
 * Home interface that creates the PCY_MisyoriChikusekiDaoEJB remote object. COMP_NAME is its
 * java:comp/env reference name and JNDI_NAME its plain lookup name.
 */
package jp.co.zentevex.addon.batch.learning.misyorichikuseki.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * 未処理申込者検索用ＤＡＯのホームです。<br>
 * 
 */
public interface PCY_MisyoriChikusekiDaoEJBHome extends EJBHome {

	public static final String COMP_NAME = "java:comp/env/ejb/PCY_MisyoriChikusekiDaoEJB";
	public static final String JNDI_NAME = "PCY_MisyoriChikusekiDaoEJB";

	public PCY_MisyoriChikusekiDaoEJB create() throws CreateException, RemoteException;

}
