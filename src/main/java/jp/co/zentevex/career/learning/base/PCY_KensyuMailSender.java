/*
 * Builds and sends training mails. Each public method ends in send, which checks the address,
 * fills the UTF-8 template mail/<id>.txt from the classpath, and sends one message through the
 * mail session looked up by JNDI. A missing or malformed address, or an applicant or class that
 * cannot be found, surfaces as AddressException. sendBatchFollow counts these and skips them; the
 * other public methods pass them to the caller. Subjects come from ReadFile.paramMapData under the
 * template ID.
 */
package jp.co.zentevex.career.learning.base;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.naming.NamingException;

import jp.co.zentevex.career.learning.base.valuebean.PCY_ClassBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_KamokuBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_MousikomiJyokyoBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_PersonalBean;
import jp.co.zentevex.career.util.log.Log;
import jp.co.zentevex.career.util.property.ReadFile;

/**
 * 研修関連メールの送信クラス。<br>
 * 本文はクラスパス上のテンプレート mail/テンプレートID.txt（UTF-8）から作り、
 * %KANJI_SIMEI% 等の差込項目を置き換える。
 * メールはコンテナのメールセッション（batch.properties の MailSession）で送信する。
 */
public final class PCY_KensyuMailSender {

	/** メールセッションのJNDI名 */
	private static final String MAIL_SESSION = "openejb:Resource/MailSession";

	/** フォローメールのテンプレートID（件名はReadFileの同じキー） */
	private static final String FOLLOW_TEMPLATE = "FOLLOW";

	/** 警告コード：送信対象者のメールアドレスが存在しない */
	private static final String NO_ADDRESS = "WCC210";

	private PCY_KensyuMailSender() {
	}

	/**
	 * 受講者群にフォローメールを送信する。<br>
	 * メールアドレスのない、または不正な対象者には送信しない。
	 *
	 * @param personals 送信対象者
	 * @param classBean 対象クラス
	 * @throws PCY_WarningException WCC210：対象者がいるが誰にも送信できるメールアドレスがない
	 */
	public static void sendBatchFollow(PCY_PersonalBean[] personals, PCY_ClassBean classBean)
			throws PCY_WarningException, NamingException, MessagingException, IOException {
		Log.method("", "IN", "");
		// Counts only successful sends, for the warning check after the loop.
		int sent = 0;
		for (int i = 0; i < personals.length; i++) {
			try {
				// The subject is read from ReadFile under the same key as the template, "FOLLOW".
				send(personals[i].getMail(), FOLLOW_TEMPLATE, (String) ReadFile.paramMapData.get(FOLLOW_TEMPLATE),
						personals[i], classBean, "");
				sent++;
			} catch (AddressException e) {
				Log.debug("メールアドレスなし・不正のため送信しません：" + personals[i].getSimeiNo() + " " + e.getMessage());
			}
		}
		// Only AddressException is skipped inside the loop; any other exception ends it, and later
		// persons get no mail. An empty array returns without a warning.
		if (personals.length > 0 && sent == 0) {
			throw new PCY_WarningException(NO_ADDRESS);
		}
		Log.method("", "OUT", "");
	}

	/**
	 * 研修後フォローメールを1名に送信する。
	 *
	 * @param personal 送信対象者
	 * @param classBean 対象クラス
	 * @param templateId テンプレートID（XCY110：フォロー１、XCY120：フォロー２）
	 * @param title 件名
	 * @throws AddressException メールアドレスがない、または不正
	 */
	public static void sendKensyugoFollowMail(PCY_PersonalBean personal, PCY_ClassBean classBean,
			String templateId, String title) throws Exception {
		// Unlike sendBatchFollow, this lets AddressException reach the caller, who decides whether
		// to skip.
		send(personal.getMail(), templateId, title, personal, classBean, "");
	}

	/**
	 * 申込に関する通知メール（差戻し・取消受付など）を申込者に送信する。<br>
	 * 申込者（本務の人事情報）と科目・クラスは申込状況Beanのコードで読み込み、件名は ReadFile のテンプレートIDのキー。
	 *
	 * @param mousikomi 申込状況
	 * @param templateId テンプレートID
	 * @param riyu 理由（本文の %RIYU%）
	 * @throws AddressException メールアドレスがない、または不正
	 */
	public static void sendTuchiMail(PCY_MousikomiJyokyoBean mousikomi, String templateId, String riyu)
			throws NamingException, MessagingException, IOException, SQLException {
		Log.method("", "IN", templateId);
		// Each table's column list uses the same alias that the bean constructors below read by
		// prefix. The class row is tied to the subject through KAMOKU_CODE, and HONMU_FLG '1'
		// limits the person to main-job rows.
		String sql = "SELECT " + PCY_PersonalBean.getColumns("PERSONAL") + ", " + PCY_KamokuBean.getColumns("KAMOKU")
			+ ", " + PCY_ClassBean.getColumns("CLASS")
			+ " FROM T01_PERSONAL_TBL PERSONAL, L01_KAMOKU_TBL KAMOKU, L02_CLASS_TBL CLASS"
			+ " WHERE PERSONAL.SIMEI_NO = ? AND PERSONAL.HONMU_FLG = '1' AND KAMOKU.KAMOKU_CODE = ?"
			+ " AND CLASS.KAMOKU_CODE = KAMOKU.KAMOKU_CODE AND CLASS.CLASS_CODE = ?";
		Connection con = null;
		PreparedStatement ps = null;
		try {
			con = PCY_ServiceLocator.getInstance().getDataSource().getConnection();
			ps = con.prepareStatement(sql);
			ps.setString(1, mousikomi.getSimeiNo());
			ps.setString(2, mousikomi.getKamokuCode());
			ps.setString(3, mousikomi.getClassCode());
			ResultSet rs = ps.executeQuery();
			// No matching row is reported as AddressException, so the batch loops skip it just
			// like a missing address. Only the first row is used.
			if (!rs.next()) {
				throw new AddressException("no person or class", mousikomi.getSimeiNo());
			}
			PCY_PersonalBean personal = new PCY_PersonalBean(rs, "PERSONAL");
			// The subject is looked up in ReadFile by templateId; for example, "SASIMODOSI"
			// selects that key and the template mail/SASIMODOSI.txt.
			send(personal.getMail(), templateId, (String) ReadFile.paramMapData.get(templateId), personal,
					new PCY_ClassBean(rs, "KAMOKU", "CLASS"), riyu);
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException e) {
				}
			}
			if (con != null) {
				try {
					con.close();
				} catch (SQLException e) {
				}
			}
		}
		Log.method("", "OUT", "");
	}

	/**
	 * テンプレートから本文を作り、1通送信する。
	 *
	 * @throws AddressException メールアドレスがない、または不正
	 */
	private static void send(String mail, String templateId, String title, PCY_PersonalBean personal,
			PCY_ClassBean classBean, String riyu) throws NamingException, MessagingException, IOException {
		Log.method("", "IN", templateId);
		// A null or blank address stops the send before any template or session work is done.
		if (mail == null || mail.trim().equals("")) {
			throw new AddressException("no mail address", String.valueOf(personal.getSimeiNo()));
		}
		// Strict parsing makes a malformed address throw AddressException here, before the message
		// is built.
		InternetAddress to = new InternetAddress(mail.trim(), true);
		// String.replace changes every occurrence of each placeholder, and null values become "".
		// %RIYU% is replaced last, so placeholder text inside the reason stays literal.
		String text = readTemplate(templateId)
				.replace("%KANJI_SIMEI%", toText(personal.getKanjiSimei()))
				.replace("%KAMOKU_CODE%", toText(classBean.getKamokuBean().getKamokuCode()))
				.replace("%KAMOKU_MEI%", toText(classBean.getKamokuBean().getKamokuMei()))
				.replace("%CLASS_CODE%", toText(classBean.getClassCode()))
				.replace("%CLASS_MEI%", toText(classBean.getClassMei()))
				.replace("%JYUKOU_KIGEN%", toText(classBean.getJyukouKigen()))
				.replace("%RIYU%", toText(riyu));
		// The session comes from the container's JNDI entry, not from properties built here.
		Session session = (Session) PCY_ServiceLocator.getInstance().getServiceLocation(MAIL_SESSION, Session.class);
		MimeMessage msg = new MimeMessage(session);
		// With no argument, setFrom takes the sender from the mail session's settings.
		msg.setFrom();
		msg.setRecipient(Message.RecipientType.TO, to);
		msg.setSubject(title, "UTF-8");
		msg.setText(text, "UTF-8");
		Transport.send(msg);
		Log.debug("メール送信：" + to + " " + templateId);
		Log.method("", "OUT", "");
	}

	/** 差込項目の値（nullは空文字） */
	private static String toText(Object value) {
		// For example, a null deadline becomes "", and a non-string value is converted with
		// String.valueOf.
		return value == null ? "" : String.valueOf(value);
	}

	private static String readTemplate(String templateId) throws IOException {
		InputStream in = null;
		try {
			in = PCY_KensyuMailSender.class.getClassLoader().getResourceAsStream("mail/" + templateId + ".txt");
			if (in == null) {
				throw new IOException("mail template " + templateId + " is not on the classpath");
			}
			Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
			StringBuffer text = new StringBuffer();
			char[] buf = new char[1024];
			// The loop reads until read returns -1, appending only the n characters actually
			// filled each time.
			for (int n = reader.read(buf); n >= 0; n = reader.read(buf)) {
				text.append(buf, 0, n);
			}
			return text.toString();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
