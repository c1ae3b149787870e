/*
 * Runs the cancellation-acceptance notification batch. It selects the unsent cancellation-request
 * rows joined with their application status and sends the TORIKESI notice with an empty reason to
 * each applicant. It then marks only the mailed rows as sent. No delete step runs here, so rows
 * already marked sent stay in the work table. WCC210 is raised when rows exist but none could be
 * mailed, and other failures are logged as HJE-0017 and wrapped in EJBException.
 */
package jp.co.zentevex.addon.batch.learning.torikesisinsei.ejb;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.mail.internet.AddressException;

import jp.co.zentevex.addon.batch.learning.torikesisinsei.valuebean.PCY_TorikesiSinseiWorkTableBean;
import jp.co.zentevex.career.learning.base.PCY_KensyuMailSender;
import jp.co.zentevex.career.learning.base.PCY_ServiceLocator;
import jp.co.zentevex.career.learning.base.PCY_WarningException;
import jp.co.zentevex.career.learning.base.valuebean.PCY_PersonalBean;
import jp.co.zentevex.career.util.log.Log;

/**
 * 取消受付通知バッチのBeanです。<br>
 * 未送信の取消申請ごとに申込者へ取消受付の通知メールを送り、送信済みにします。
 */
public class PCY_TorikesiUketukeEJBBean implements SessionBean {

	private SessionContext context = null;

	/**
	 * @return 通知メールを送信した取消申請
	 * @throws PCY_WarningException WCC210：未送信の取消申請があるが、どの申込者にもメールアドレスがない
	 */
	public PCY_TorikesiSinseiWorkTableBean[] execTorikesi(PCY_PersonalBean personalBean) throws PCY_WarningException {
		Log.method(personalBean.getSimeiNo(), "IN", "");
		try {
			PCY_TorikesiUketukeDaoEJB dao = ((PCY_TorikesiUketukeDaoEJBHome) PCY_ServiceLocator.getInstance()
				.getServiceLocation(PCY_TorikesiUketukeDaoEJBHome.JNDI_NAME, PCY_TorikesiUketukeDaoEJBHome.class)).create();
			PCY_TorikesiSinseiWorkTableBean condition = new PCY_TorikesiSinseiWorkTableBean();
			// Only rows still flagged "0" are selected, so an applicant skipped for a missing
			// address is retried on every later run.
			condition.setSousinFlg("0");
			PCY_TorikesiSinseiWorkTableBean[] targets = dao.doSelectWithMousikomiJyokyo(condition, personalBean);
			ArrayList sent = new ArrayList();
			for (int i = 0; i < targets.length; i++) {
				try {
					// An empty reason replaces any %RIYU% in the template with nothing.
					PCY_KensyuMailSender.sendTuchiMail(targets[i].getMousikomiBean(), "TORIKESI", "");
					sent.add(targets[i]);
				} catch (AddressException e) {
					Log.debug("メールアドレスなし・不正のため送信しません：" + targets[i].getSimeiNo());
				}
			}
			PCY_TorikesiSinseiWorkTableBean[] result =
				(PCY_TorikesiSinseiWorkTableBean[]) sent.toArray(new PCY_TorikesiSinseiWorkTableBean[0]);
			// Skipping the update when nothing was sent avoids opening a connection for an empty
			// key list.
			if (result.length > 0) {
				Log.debug("送信済み更新件数：" + dao.doUpdateSousinFlg(result, personalBean));
			}
			// For example, 2 targets with both skipped throws WCC210, and 0 targets returns an
			// empty array.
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
