/*
 * Runs the send-back notification batch. It obtains the DAO bean through the service locator and
 * deletes work rows already marked sent. It then selects the unsent rows joined with their
 * application status and mails each applicant with the row's reason. Only the rows that were
 * mailed are marked sent, so a row skipped for its address keeps SOUSIN_FLG '0' and is selected
 * again on the next run. Warning WCC210 reaches the caller unchanged; any other failure is logged
 * as HJE-0017 and wrapped in EJBException.
 */
package jp.co.zentevex.addon.batch.learning.sasimodosi.ejb;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.mail.internet.AddressException;

import jp.co.zentevex.addon.batch.learning.sasimodosi.valuebean.PCY_SasimodosiWorkTableBean;
import jp.co.zentevex.career.learning.base.PCY_KensyuMailSender;
import jp.co.zentevex.career.learning.base.PCY_ServiceLocator;
import jp.co.zentevex.career.learning.base.PCY_WarningException;
import jp.co.zentevex.career.learning.base.valuebean.PCY_PersonalBean;
import jp.co.zentevex.career.util.log.Log;

/**
 * 差戻し通知バッチのBeanです。<br>
 * 送信済みのワークを削除し、未送信の差戻しごとに申込者へ通知メール（理由つき）を送り、送信済みにします。
 */
public class PCY_SasimodosiEJBBean implements SessionBean {

	private SessionContext context = null;

	/**
	 * @return 通知メールを送信した差戻し
	 * @throws PCY_WarningException WCC210：未送信の差戻しがあるが、どの申込者にもメールアドレスがない
	 */
	public PCY_SasimodosiWorkTableBean[] execSasimodosi(PCY_PersonalBean personalBean) throws PCY_WarningException {
		Log.method(personalBean.getSimeiNo(), "IN", "");
		try {
			PCY_SasimodosiDaoEJB dao = ((PCY_SasimodosiDaoEJBHome) PCY_ServiceLocator.getInstance()
				.getServiceLocation(PCY_SasimodosiDaoEJBHome.JNDI_NAME, PCY_SasimodosiDaoEJBHome.class)).create();
			PCY_SasimodosiWorkTableBean condition = new PCY_SasimodosiWorkTableBean();
			// One condition bean is reused for both steps, first with "1" to clear rows sent on an
			// earlier run before anything new is selected.
			condition.setSousinFlg("1");
			Log.debug("送信済み削除件数：" + dao.doDelete(condition, personalBean));

			// Switching the same bean to "0" after the delete means rows marked sent later in this
			// run are not removed until the next run's delete.
			condition.setSousinFlg("0");
			PCY_SasimodosiWorkTableBean[] targets = dao.doSelectWithMousikomiJyokyo(condition, personalBean);
			ArrayList sent = new ArrayList();
			for (int i = 0; i < targets.length; i++) {
				try {
					// The reason from the work row fills %RIYU% in the SASIMODOSI template; an
					// applicant or class the sender cannot find also arrives here as
					// AddressException.
					PCY_KensyuMailSender.sendTuchiMail(targets[i].getMousikomiBean(), "SASIMODOSI", targets[i].getRiyu());
					sent.add(targets[i]);
				} catch (AddressException e) {
					Log.debug("メールアドレスなし・不正のため送信しません：" + targets[i].getSimeiNo());
				}
			}
			PCY_SasimodosiWorkTableBean[] result =
				(PCY_SasimodosiWorkTableBean[]) sent.toArray(new PCY_SasimodosiWorkTableBean[0]);
			// The update is issued only when at least one mail went out; skipped rows are not in
			// result and keep their unsent flag.
			if (result.length > 0) {
				Log.debug("送信済み更新件数：" + dao.doUpdateSousinFlg(result, personalBean));
			}
			// The warning needs both counts: 3 targets and 0 sent throws WCC210, while 0 targets
			// returns an empty array with no warning.
			if (targets.length > 0 && result.length == 0) {
				throw new PCY_WarningException("WCC210");
			}
			Log.method(personalBean.getSimeiNo(), "OUT", "");
			return result;
		} catch (PCY_WarningException e) {
			throw e;
		} catch (Exception e) {
			Log.error(personalBean.getSimeiNo(), "HJE-0017", e);
			throw new EJBException(e);
		}
	}

	public void setSessionContext(SessionContext context) throws EJBException, RemoteException {
		this.context = context;
	}

	public void ejbCreate() throws CreateException {
	}

	public void ejbRemove() throws EJBException, RemoteException {
	}

	public void ejbActivate() throws EJBException, RemoteException {
	}

	public void ejbPassivate() throws EJBException, RemoteException {
	}
}
