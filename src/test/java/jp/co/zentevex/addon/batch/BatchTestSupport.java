package jp.co.zentevex.addon.batch;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import jp.co.zentevex.career.learning.base.PCY_ServiceLocator;

/** Runs jobs through BatchClient (container and in-memory database of this JVM) and reads the tables. */
public abstract class BatchTestSupport {

	protected String output;

	/** Runs one job as the command line does; its printed result goes to {@link #output}. */
	protected int run(String... args) throws Exception {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		int rc = new BatchClient(new PrintStream(buf, true, "UTF-8")).run(args);
		output = buf.toString(StandardCharsets.UTF_8);
		return rc;
	}

	protected static void sql(String... statements) throws Exception {
		try (Connection con = PCY_ServiceLocator.getInstance().getDataSource().getConnection();
			 Statement st = con.createStatement()) {
			for (String s : statements) {
				st.execute(s);
			}
		}
	}

	/** The first column of every row, trimmed, joined by ",". */
	protected static String query(String select) throws Exception {
		List<String> values = new ArrayList<>();
		try (Connection con = PCY_ServiceLocator.getInstance().getDataSource().getConnection();
			 Statement st = con.createStatement(); ResultSet rs = st.executeQuery(select)) {
			while (rs.next()) {
				values.add(String.valueOf(rs.getString(1)).trim());
			}
		}
		return String.join(",", values);
	}
}
