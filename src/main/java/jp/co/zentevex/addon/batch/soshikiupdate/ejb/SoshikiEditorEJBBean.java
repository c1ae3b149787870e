/*
 * Replaces the organization master from a parsed CSV list inside one container transaction and
 * reports what went wrong. edit first deletes every master row, then validates each CSV record and
 * applies it as an add, update or delete. It then calls the DAO's lower-organization-level update
 * and checks each organization's parent code and level. Row-level and hierarchy errors are
 * collected from BatchFailedException instead of stopping the run, and any such error marks the
 * transaction rollback-only. A personnel and target-organization check, matching
 * ContencyCheckerEJBBean.check, is added to the result but never triggers rollback, and only a run
 * not marked for rollback reloads the in-memory organization data.
 */
package jp.co.zentevex.addon.batch.soshikiupdate.ejb;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.NamingException;

import jp.co.zentevex.addon.batch.soshikiupdate.checker.SoshikiCsvRecordChecker;
import jp.co.zentevex.addon.batch.soshikiupdate.dao.ClassDAO;
import jp.co.zentevex.addon.batch.soshikiupdate.dao.PersonalDAO;
import jp.co.zentevex.addon.batch.soshikiupdate.dao.SoshikiDAO;
import jp.co.zentevex.addon.batch.soshikiupdate.dao.TaishoSoshikiDAO;
import jp.co.zentevex.addon.batch.soshikiupdate.exception.BatchFailedException;
import jp.co.zentevex.addon.batch.soshikiupdate.exception.WrongArgumentException;
import jp.co.zentevex.addon.batch.soshikiupdate.man.MessageManager;
import jp.co.zentevex.addon.batch.soshikiupdate.record.ClassRecord;
import jp.co.zentevex.addon.batch.soshikiupdate.record.PersonalRecord;
import jp.co.zentevex.addon.batch.soshikiupdate.record.SoshikiRecord;
import jp.co.zentevex.addon.batch.soshikiupdate.record.TaishoSoshikiRecord;
import jp.co.zentevex.addon.batch.soshikiupdate.vo.BatchResultVO;
import jp.co.zentevex.addon.batch.soshikiupdate.vo.MasterLog;
import jp.co.zentevex.addon.batch.soshikiupdate.vo.SoshikiCsvVO;
import jp.co.zentevex.addon.batch.soshikiupdate.vo.SoshikiCsvVOList;
import jp.co.zentevex.addon.batch.soshikiupdate.vo.TorikomiLog;
import jp.co.zentevex.career.base.sosiki.bean.SosikiBean;
import jp.co.zentevex.career.learning.base.PCY_ServiceLocator;
import jp.co.zentevex.career.util.log.Log;

/**
 * <p>
 * SoshikiEditorEJBのＥＪＢのBeanです
 * </p>
 * 
 */
public class SoshikiEditorEJBBean implements SessionBean {



	/**
	 * The container must set this before edit runs, since edit calls setRollbackOnly and
	 * getRollbackOnly on it.
	 */
	private SessionContext context = null;

	/**
	 * 統属組織エラー
	 */
	private static final String JOUI_CODE_ERROR_CODE1 = "HJE-1131";

	/**
	 * 解装コードエラー(統属組織より解装が高い)
	 */
	private static final String KAISO_ERROR_CODE1 = "HJE-1132";

	/**
	 * 組織マスタの登録名
	 */
	private static final String SOSHIKI_MASTER_NAME = "T19_sosiki_tbl";
	
	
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
	 * デフォルト上位組織コード
	 */
	private static final String DEFAULT_JOUI_CODE = "0";

	/**
	 * 解装コードエラー(未入力・形式不正)
	 */
	private static final String KAISO_ERROR_CODE2 = "HJE-1133";


	/**
	 * リストからレコードを編集します｡
	 * 
	 * 
	 * @param soshikiCsvVOList
	 *            編集するList
	 * @return 編集結果
	 * @exception RemoteException
	 *                リモート通信に失敗した
	 * @exception NamingException
	 *                EJBの取得に失敗した
	 * @exception IOException
	 *                入出力に関する例外が発生した
	 * @exception FileNotFoundException
	 *                ファイルが存在しなかった
	 * @exception WrongArgumentException
	 *                不正な引数に対する例外が発生した
	 * @exception Exception
	 *                想定内例外が発生した
	 * @exception SQLException
	 *                SQLの取得に失敗した
	 */
	public Map edit(SoshikiCsvVOList soshikiCsvVOList)
			throws FileNotFoundException, RemoteException, SQLException,
			NamingException, IOException, WrongArgumentException, Exception {
		Log.method("", "IN", "");

		// One locator data source backs the organization DAO here and the DAOs in
		// checkContencyExt.
		PCY_ServiceLocator locator = PCY_ServiceLocator.getInstance();

		// Keyed by message ID: "HJE-1153" holds the import and master-check logs, and "HJE-1152"
		// holds the personnel and target-organization check.
		Map result = new HashMap();

		Log.debug(" locator load finished.");
		try {

			SoshikiDAO sDao = new SoshikiDAO(locator.getDataSource());
			Iterator ite = soshikiCsvVOList.iterator();
			ArrayList torikomiList = new ArrayList();
			ArrayList masterList = new ArrayList();
			
			// Every master row is deleted before the CSV is applied; a BatchFailedException here
			// only adds its import logs, and processing continues.
			try {
				//組織マスタのＤＢレコードを全削除
				removeAllRecord(sDao);
			} catch(BatchFailedException e) {
				BatchResultVO rltVo = e.getResult();
				Iterator rltite = rltVo.getTorikomiLogs();
				while (rltite.hasNext()) {
					torikomiList.add(rltite.next());
				}
			}



			// Counts processed rows for the debug log only.
			int counter = 0;
			while (ite.hasNext()) {
				Log.debug("loop..." + "[" + counter + "]");
				counter++;
				SoshikiCsvVO csvData = (SoshikiCsvVO) ite.next();
				// A rejected row throws BatchFailedException carrying its import logs; they are
				// collected and the loop moves on, so one bad row never skips the rows after it.
				try {
					editDBRecord(sDao, csvData);
				} catch(BatchFailedException e) {
					BatchResultVO rltVo = e.getResult();
					Iterator rltite = rltVo.getTorikomiLogs();
					while (rltite.hasNext()) {
						torikomiList.add(rltite.next());
					}
				}
			}

			//組織マスタの下位組織レベル等を更新する。
			editRecordBySoshikiRecord(sDao);

			// The hierarchy check runs after all rows are applied and the level update is done, so
			// it sees the final master; its errors are collected as master logs.
			try {
				//組織マスタの整合性チェックを行う
				checkContency(sDao);
			} catch(BatchFailedException e) {
				BatchResultVO rltVo = e.getResult();
				Iterator rltite = rltVo.getMasterLogs();
				while (rltite.hasNext()) {
					masterList.add(rltite.next());
				}
			}

			//戻り値を作成する。
			BatchResultVO brVo = new BatchResultVO();
			// Import logs come first in the combined result, then master-check logs, each in the
			// order they were gathered.
			for(int i = 0; i < torikomiList.size(); i++)
				brVo.addTorikomiLog((TorikomiLog)torikomiList.get(i));

			for(int i = 0; i < masterList.size(); i++)
				brVo.addMasterLog((MasterLog)masterList.get(i));
			result.put("HJE-1153", brVo);

			//人事組織チェックを行う
			BatchResultVO resultVO = checkContencyExt();
			// This check does not throw for the rows it finds, so its results are reported but do
			// not affect the rollback decision below.
			result.put("HJE-1152", resultVO);
	
			//更新・追加・削除で一件でもエラーが存在する場合、ＤＢをRollBackする。
			if (torikomiList.size() != 0 || masterList.size() != 0) {
				// Any import or hierarchy error, for example one bad CSV row among a thousand,
				// marks the whole run rollback-only, including the initial delete.
				context.setRollbackOnly();
			}

			//メモリ内の組織データの更新を行う。
			if(!context.getRollbackOnly()) {
				// Reached only when nothing has marked the transaction rollback-only, so the
				// in-memory organization data is reloaded only for runs meant to commit.
				SosikiBean.setServer("");
				SosikiBean.searchsosiki("BATCH");
			}

			Log.method("", "OUT", "");
			return result;
		} catch (FileNotFoundException e) {
			Log.error("", "", e);
			// Each handler logs the exception, marks rollback and rethrows it unchanged; the
			// handlers differ only in that SQLException also logs its vendor error code.
			context.setRollbackOnly();
			throw e;
		} catch (NamingException e) {
			Log.error("", "", e);
			context.setRollbackOnly();
			throw e;
		} catch (WrongArgumentException e) {
			Log.error("", "", e);
			context.setRollbackOnly();
			throw e;
		} catch (SQLException e) {
			Log.error("", String.valueOf(e.getErrorCode()), e);
			context.setRollbackOnly();
			throw e;
		} catch (IOException e) {
			Log.error("", "", e);
			context.setRollbackOnly();
			throw e;
		} catch (Exception e) {
			Log.error("", "", e);
			context.setRollbackOnly();
			throw e;
		}
	}

	/**
	 * Applies one CSV row: a validation error aborts this row by throwing, otherwise the change
	 * flag selects the DAO call.
	 */
	private void editDBRecord(SoshikiDAO sDao, SoshikiCsvVO csvData)
			throws FileNotFoundException, NamingException,
			WrongArgumentException, SQLException, IOException, BatchFailedException {
		Log.method("", "IN", "");
		// The checker's map carries the validation result under "error" and the built record under
		// "record".
		HashMap soshikiMap = createRecord(csvData);
		BatchResultVO brVo = (BatchResultVO)soshikiMap.get("error");
		SoshikiRecord sr = (SoshikiRecord)soshikiMap.get("record");
		Iterator ite = brVo.getTorikomiLogs();
		// Any import log from the checker means the row is invalid, so nothing is written for it.
		if (ite.hasNext()) {
			BatchFailedException e = new BatchFailedException(brVo);
			throw e;
		}

		//改廃区分 0:新規 1:更新 2:削除
		if (csvData.getKaihaiKbn().equals(SoshikiCsvVO.KAIHAI_KBN_ADD)) {
			// Add and update write the whole checked record, while delete needs only the
			// organization code.
			sDao.create(sr);
		} else if (csvData.getKaihaiKbn().equals(SoshikiCsvVO.KAIHAI_KBN_UPDATE)) {
			sDao.update(sr);
		} else if (csvData.getKaihaiKbn().equals(SoshikiCsvVO.KAIHAI_KBN_DELETE)) {
			// A change flag matching none of the three constants falls through, writes nothing and
			// raises no error.
			sDao.remove(sr.getSosiki_code());
		}
		Log.method("", "OUT", "");
	}

	private HashMap createRecord(SoshikiCsvVO vo)
			throws FileNotFoundException, NamingException,
			WrongArgumentException, SQLException, IOException, BatchFailedException {
		Log.method("", "IN", "");

		SoshikiCsvRecordChecker soshikiCsvRecordChecker =
			new SoshikiCsvRecordChecker();
		// Validates the CSV row and builds the record in one call; editDBRecord reads the map
		// keys.
		HashMap sMap = soshikiCsvRecordChecker.check(vo);
		Log.method("", "OUT", "");
		return sMap;
	}

	//組織マスタの下位組織レベル等を更新する。
	private void editRecordBySoshikiRecord(SoshikiDAO sDao)
	throws WrongArgumentException, IOException, SQLException {
		Log.method("", "IN", "");
		// Runs after every row is applied and before checkContency, so the check reads the updated
		// data.
		sDao.updateLowerSoshikiLevel();
		Log.method("", "OUT", "");
	}
    
    
	/**
	 * 組織の階層構造の整合性をチェックします
	 * 
	 *     　統属組織が存在しない場合、または解装が統属組織以下の場合はエラーとします。
	 * 
	 * @exception IOException 入出力に関する例外が発生した
	 * @exception SQLException SQLの取得に失敗した
	 * @exception WrongArgumentException 不正な引数が渡された
	 * @exception BatchFailedException 整合性エラーが存在した
	 */
	private void checkContency(SoshikiDAO sDao)
		throws WrongArgumentException, IOException, SQLException, BatchFailedException {
        Log.method("", "IN", "");

		// Scans every row in the master after all CSV changes; errors accumulate in br and are
		// thrown together at the end.
		Iterator soshikiAll = sDao.lookupAll().iterator();
		BatchResultVO br = new BatchResultVO();
        while (soshikiAll.hasNext()) {
        	
        	SoshikiRecord targetRecord = (SoshikiRecord)soshikiAll.next();
        	// Code "0" is the default parent code and is exempt from the check; the code is
        	// trimmed first, so a padded "0 " is skipped as well.
        	if (DEFAULT_JOUI_CODE.equals(targetRecord.getSosiki_code().trim())) {
        		continue;
        	}
        	
        	// A parent code with no master row yields null, which leads to the HJE-1131 error
        	// below.
        	SoshikiRecord checkRecord = sDao.lookup(targetRecord.getJoui_sosiki_code());
        	if (checkRecord == null) {
        		//組織マスタ二に統属組織が存在しない場合
				MasterLog log = new MasterLog();
				log.setTableName(SOSHIKI_MASTER_NAME);
				log.setId(targetRecord.getSosiki_code());
				log.setShikibetsuJyoho(targetRecord.getSosiki_mei());
				log.setErrorData(targetRecord.getSosiki_code());
				log.setMsgID(JOUI_CODE_ERROR_CODE1);
				log.setErrorMessage(MessageManager.getMessage(JOUI_CODE_ERROR_CODE1));
				br.addMasterLog(log);
        	} else {
        		// Levels are parsed as integers; a non-numeric value throws NumberFormatException,
        		// which edit's general handler turns into a rollback.
        		int jouiKaisoNum = Integer.parseInt(checkRecord.getKaisou());
        		int gaitoKaisoNum = Integer.parseInt(targetRecord.getKaisou());
        		// A row must sit below its parent: with a parent at level 2, a row at level 2 or 1
        		// is flagged, a row at level 3 passes, and level 0 is exempt.
        		if (gaitoKaisoNum <= jouiKaisoNum && gaitoKaisoNum != 0) {
        			//統属組織の解装が高い場合
    				MasterLog log = new MasterLog();
    				log.setTableName(SOSHIKI_MASTER_NAME);
    				log.setId(targetRecord.getSosiki_code());
    				log.setShikibetsuJyoho(targetRecord.getSosiki_mei());
    				log.setErrorData(targetRecord.getSosiki_code());
    				log.setMsgID(KAISO_ERROR_CODE1);
    				log.setErrorMessage(MessageManager.getMessage(KAISO_ERROR_CODE1));
    				br.addMasterLog(log);
        		}
        		
        	}
 
        }

        // Throwing only after the full scan lets edit report every hierarchy error at once.
        if (br.getMasterLogSize() > 0) {
        	BatchFailedException ex = new BatchFailedException(br);
        	throw ex;
        }
        Log.method("", "OUT", "");
        
	}

	/**
	 * 指定されたレコードを全削除します
	 * 
	 * @exception SQLException ＤＢの操作に失敗した
	 * @exception IOException 入出力に関する例外が発生した
	 */
	private void removeAllRecord(SoshikiDAO sDao)
		throws SQLException, IOException, BatchFailedException {
		Log.method("", "IN", "");
		// Deletes through the same DAO that the CSV rows are written with afterwards.
		sDao.removeAll();
		Log.method("", "OUT", "");
	}

	//------------------
	// ここから人事組織チェック用の定義

	/**
	 * 人事組織チェックを行います。
	 * 
	 *     　人事テーブル、対象組織テーブルの組織コードをチェックします。
	 * 
	 * @return 人事組織チェックの結果
	 * 
	 * @exception RemoteException
	 *                リモート通信に失敗した
	 * @exception NamingException
	 *                EJBの取得に失敗した
	 * @exception IOException
	 *                入出力に関する例外が発生した
	 * @exception SQLException
	 *                SQLの取得に失敗した
	 */
	private BatchResultVO checkContencyExt() throws RemoteException, NamingException, IOException, SQLException {
		Log.method("", "IN", "");

		BatchResultVO vo = new BatchResultVO();

		PCY_ServiceLocator locator = PCY_ServiceLocator.getInstance();

		//人事テーブルのチェックを行う
		PersonalDAO pDao = new PersonalDAO(locator.getDataSource());
		// Same two passes as ContencyCheckerEJBBean.check: personnel rows are logged under
		// HJE-1141, then target-organization rows under HJE-1142, with the class name added when
		// ClassDAO finds the class.
		Iterator ite = pDao.lookupBySoshikiErrors().iterator();
		while (ite.hasNext()) {
			PersonalRecord pr = (PersonalRecord) ite.next();
			MasterLog log = new MasterLog();
			log.setTableName(PERSONAL_TABLE_NAME);
			log.setId(pr.getSimei_no().trim());
			log.setShikibetsuJyoho(pr.getKanji_simei());
			log.setErrorData(pr.getSosiki_code());
			log.setMsgID(PERSONAL_ERROR_CODE);
			log.setErrorMessage(MessageManager
					.getMessage(PERSONAL_ERROR_CODE));
			vo.addMasterLog(log);
		}

		//対象組織テーブルのチェックを行う
		TaishoSoshikiDAO tsDao = new TaishoSoshikiDAO(locator.getDataSource());
		ClassDAO clDao = new ClassDAO(locator.getDataSource());
		ite = tsDao.lookupBySoshikiErrors()
				.iterator();
		while (ite.hasNext()) {
			TaishoSoshikiRecord tsr = (TaishoSoshikiRecord) ite.next();
			MasterLog log = new MasterLog();
			// A null class leaves the identifying-info field unset.
			ClassRecord cr = clDao.lookup(tsr.getClass_code());
			log.setTableName(TAISHO_SOSHIKI_TABLE_NAME);
			log.setId(tsr.getClass_code());
			if (cr != null) {
				log.setShikibetsuJyoho(cr.getClass_mei());
			}
			log.setErrorData(tsr.getSosiki_code());
			log.setMsgID(TAISHO_SOSHIKI_ERROR_CODE);
			log.setErrorMessage(MessageManager
					.getMessage(TAISHO_SOSHIKI_ERROR_CODE));
			vo.addMasterLog(log);
		}

		Log.method("", "OUT", "");
		return vo;
	}

	/**
	 * @return SessionContext
	 */
	public SessionContext getSessionContext() {
		return context;
	}

	/**
	 * @param val SessionContext
	 */
	public void setSessionContext(SessionContext val)
		throws RemoteException {
		this.context = val;
	}

	/**
	 * @throws javax.ejb.CreateException
	 * @throws java.rmi.RemoteException
	 */
	public void ejbCreate() throws CreateException, RemoteException {
	}

	/**
	 * @throws java.rmi.RemoteException
	 */
	public void ejbActivate() throws EJBException, RemoteException {
	}

	/**
	 * @throws java.rmi.RemoteException
	 */
	public void ejbPassivate() throws EJBException, RemoteException {
	}

	/**
	 * @throws java.rmi.RemoteException
	 */
	public void ejbRemove() throws EJBException, RemoteException {
	}

}
