/*
 * Builds a consistency report over two tables and returns the rows it finds instead of throwing
 * for them. check first asks PersonalDAO for personnel rows from its organization-code error query
 * and logs each one under HJE-1141. It then asks TaishoSoshikiDAO for target-organization rows
 * from the same kind of query and logs each one under HJE-1142, adding the class name from
 * ClassDAO when the class exists. All three DAOs use the data source from PCY_ServiceLocator, and
 * every entry goes into one BatchResultVO as a MasterLog. The remaining methods are empty
 * session-bean lifecycle callbacks.
 */
package jp.co.zentevex.addon.batch.soshikiupdate.ejb;

import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.NamingException;

import jp.co.zentevex.addon.batch.soshikiupdate.dao.ClassDAO;
import jp.co.zentevex.addon.batch.soshikiupdate.dao.PersonalDAO;
import jp.co.zentevex.addon.batch.soshikiupdate.dao.TaishoSoshikiDAO;
import jp.co.zentevex.addon.batch.soshikiupdate.man.MessageManager;
import jp.co.zentevex.addon.batch.soshikiupdate.record.ClassRecord;
import jp.co.zentevex.addon.batch.soshikiupdate.record.PersonalRecord;
import jp.co.zentevex.addon.batch.soshikiupdate.record.TaishoSoshikiRecord;
import jp.co.zentevex.addon.batch.soshikiupdate.vo.BatchResultVO;
import jp.co.zentevex.addon.batch.soshikiupdate.vo.MasterLog;
import jp.co.zentevex.career.learning.base.PCY_ServiceLocator;
import jp.co.zentevex.career.util.log.Log;

/**
 * <p>
 * ContencyCheckerEJBのＥＪＢのBeanです
 * </p>
 * 
 */
public class ContencyCheckerEJBBean implements SessionBean {



	/**
	 * The container sets this through setSessionContext; check itself does not read it.
	 */
	private SessionContext context = null;
    
	/**
	 * 人事組織エラー
	 */
	private static final String PERSONAL_ERROR_CODE = "HJE-1141";
    
	/**
	 * 対象組織エラー（組織テーブルと矛盾）
	 */
	private static final String TAISHO_SOSHIKI_ERROR_CODE = "HJE-1142";	
    
    
	/**
	 * 人事テーブル名
	 */
	private static final String PERSONAL_TABLE_NAME = "T01_personal_tbl";	
    
	/**
	 * 対象組織テーブル名
	 */
	private static final String TAISHO_SOSHIKI_TABLE_NAME = "L13_taisyososiki_tbl";	
    
	/**
	 * 整合性チェックを行います。
	 * 
	 *     　人事テーブル、対象組織テーブルの組織コードをチェックします。
	 * 
	 * @return 整合性チェックの結果
	 * @exception RemoteException リモート通信に失敗した
	 * @exception NamingException EJBの取得に失敗した
	 * @exception IOException 入出力に関する例外が発生した
	 * @exception Exception 想定内例外が発生した
	 * @exception SQLException SQLの取得に失敗した
	 */
	public BatchResultVO check() throws RemoteException,NamingException, IOException, Exception, SQLException {
        Log.method("", "IN", "");
        
        // Collects one MasterLog per flagged row from both passes; an empty result means neither
        // query returned a row.
        BatchResultVO vo = new BatchResultVO();
        
    	// Singleton locator whose data source feeds every DAO created below.
    	PCY_ServiceLocator locator = PCY_ServiceLocator.getInstance();
    	

    	
        //人事テーブルのチェックを行う
        PersonalDAO pDao = new PersonalDAO(locator.getDataSource());
        // Each element is expected to be a PersonalRecord, which the cast below relies on.
        Iterator ite = pDao.lookupBySoshikiErrors().iterator();
        while (ite.hasNext()) {
            PersonalRecord pr = (PersonalRecord)ite.next();
            MasterLog log = new MasterLog();
            log.setTableName(PERSONAL_TABLE_NAME);
            // The personnel number is trimmed before it becomes the log ID, so a padded "123  " is
            // logged as "123".
            log.setId(pr.getSimei_no().trim());
            log.setShikibetsuJyoho(pr.getKanji_simei());
            log.setErrorData(pr.getSosiki_code());
            log.setMsgID(PERSONAL_ERROR_CODE);
            log.setErrorMessage(MessageManager.getMessage(PERSONAL_ERROR_CODE));
            vo.addMasterLog(log);            
        }
    	
        //対象組織テーブルのチェックを行う
        TaishoSoshikiDAO tsDao = new TaishoSoshikiDAO(locator.getDataSource());
        // ClassDAO is used only to look up a display name for each flagged class code.
        ClassDAO clDao = new ClassDAO(locator.getDataSource());
        ite = tsDao.lookupBySoshikiErrors().iterator();
        while (ite.hasNext()) {
            TaishoSoshikiRecord tsr = (TaishoSoshikiRecord)ite.next();
            MasterLog log = new MasterLog();
            // Costs one extra query per flagged row; a class that does not exist comes back as
            // null.
            ClassRecord cr = clDao.lookup(tsr.getClass_code());
            log.setTableName(TAISHO_SOSHIKI_TABLE_NAME);
            log.setId(tsr.getClass_code());
            // When the class is not found, the identifying-info field is left unset and the check
            // does not fail.
            if (cr != null) {
            	log.setShikibetsuJyoho(cr.getClass_mei());
            }
            log.setErrorData(tsr.getSosiki_code());
            log.setMsgID(TAISHO_SOSHIKI_ERROR_CODE);
            log.setErrorMessage(MessageManager.getMessage(TAISHO_SOSHIKI_ERROR_CODE));
            vo.addMasterLog(log);            
        }

        
        
        Log.method("", "OUT", "");
		// Errors are returned, not thrown, so callers decide how to act on a non-empty result.
		return vo;
	}
    
    
	/**
	 * SessionContextをセットします.
	 *
	 * @exception EJBException セットに失敗した
	 * @exception RemoteException リモート通信に失敗した
	 */
	public void setSessionContext(SessionContext ctx)
		throws EJBException, RemoteException {
		context = ctx;
	}
    
	/**
	 * EJBを生成します.<br>
	 *
	 * @exception CreateException 生成に失敗した
	 * @exception RemoteException リモート通信に失敗した
	 */
	public void ejbCreate() throws CreateException, RemoteException {
	}

	/**
	 * EJBを削除します.<br>
	 * @exception EJBException
	 * @exception RemoteException
	 */
	public void ejbRemove() throws EJBException, RemoteException { }

	/**
	 * EJBをActivateします.<br>
	 * @exception EJBException
	 * @exception RemoteException
	 */
	public void ejbActivate() throws EJBException, RemoteException { }

	/**
	 * EJBをpassivateします.<br>
	 * @exception EJBException
	 * @exception RemoteException
	 */
	public void ejbPassivate() throws EJBException, RemoteException { }
}
