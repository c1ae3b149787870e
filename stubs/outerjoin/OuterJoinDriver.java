/*
 * STAND-IN (stubs/): a JDBC driver over H2 that stands in for Oracle's parsing of the outer-join
 * marker "(+)". H2, even in MODE=Oracle, cannot parse "(+)", and no served package does; the one
 * query that uses it (PCY_MousikomiFollowMailSenderDao) is of the plain form
 * "SELECT ... FROM t1 A, t2 B, ... WHERE c1 AND c2 AND ...". This class rewrites such a statement
 * into ANSI joins before H2 sees it: each table with a marked column (B.col(+)) becomes
 * "LEFT JOIN t2 B ON <its marked conditions, marker removed>", the other tables are cross-joined
 * and the unmarked conditions stay in WHERE. Statements without the marker pass unchanged;
 * everything else is H2's own driver. batch.properties names it as BatchDS.JdbcDriver; URLs are
 * H2's (jdbc:h2:...).
 */
package outerjoin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OuterJoinDriver implements Driver {

	private final Driver h2 = new org.h2.Driver();

	/** Oracle's outer-join marker. */
	private static final String MARKER = "\\(\\s*\\+\\s*\\)";

	/** A column of the outer-joined table: its alias is group 1. */
	private static final Pattern OUTER_COLUMN = Pattern.compile("(\\w+)\\.\\w+\\s*" + MARKER);

	/** Rewrites the (+) joins of a statement into ANSI LEFT JOINs (see the header). */
	static String toAnsiJoins(String sql) {
		if (!Pattern.compile(MARKER).matcher(sql).find()) {
			return sql;
		}
		int from = topLevel(sql, " FROM ", 0);
		int where = topLevel(sql, " WHERE ", from);
		Map<String, String> on = new LinkedHashMap<String, String>();
		StringBuilder rest = new StringBuilder();
		List<String> conditions = split(sql.substring(where + " WHERE ".length()), " AND ");
		for (int i = 0; i < conditions.size(); i++) {
			String condition = conditions.get(i).trim();
			Matcher m = OUTER_COLUMN.matcher(condition);
			if (m.find()) {
				String alias = m.group(1).toUpperCase();
				String plain = condition.replaceAll(MARKER, "");
				on.put(alias, on.containsKey(alias) ? on.get(alias) + " AND " + plain : plain);
			} else {
				rest.append(rest.length() == 0 ? " WHERE " : " AND ").append(condition);
			}
		}
		StringBuilder inner = new StringBuilder();
		StringBuilder outer = new StringBuilder();
		List<String> tables = split(sql.substring(from + " FROM ".length(), where), ",");
		for (int i = 0; i < tables.size(); i++) {
			String table = tables.get(i).trim();
			String alias = table.substring(table.lastIndexOf(' ') + 1).toUpperCase();
			if (on.containsKey(alias)) {
				outer.append(" LEFT JOIN ").append(table).append(" ON ").append(on.get(alias));
			} else {
				inner.append(inner.length() == 0 ? "" : " CROSS JOIN ").append(table);
			}
		}
		return sql.substring(0, from) + " FROM " + inner + outer + rest;
	}

	/** Index of word (upper case) at parenthesis depth 0 and outside quotes, from start; -1 if none. */
	private static int topLevel(String sql, String word, int start) {
		String upper = sql.toUpperCase();
		int depth = 0;
		boolean quoted = false;
		for (int i = start; i < sql.length(); i++) {
			char c = sql.charAt(i);
			if (c == '\'') {
				quoted = !quoted;
			} else if (!quoted && c == '(') {
				depth++;
			} else if (!quoted && c == ')') {
				depth--;
			} else if (!quoted && depth == 0 && upper.startsWith(word, i)) {
				return i;
			}
		}
		return -1;
	}

	/** The parts of text between its top-level separators. */
	private static List<String> split(String text, String separator) {
		List<String> parts = new ArrayList<String>();
		for (int at = topLevel(text, separator, 0); at >= 0; at = topLevel(text, separator, 0)) {
			parts.add(text.substring(0, at));
			text = text.substring(at + separator.length());
		}
		parts.add(text);
		return parts;
	}

	public Connection connect(String url, Properties info) throws SQLException {
		Connection con = h2.connect(url, info);
		return con == null ? null : (Connection) wrap(con, Connection.class);
	}

	/** A proxy that rewrites the SQL argument of prepare and execute calls, and wraps new statements. */
	private static Object wrap(final Object target, Class type) {
		InvocationHandler handler = new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				String name = method.getName();
				if (args != null && args.length > 0 && args[0] instanceof String
						&& (name.startsWith("prepare") || name.startsWith("execute") || name.equals("addBatch")
							|| name.equals("nativeSQL"))) {
					args[0] = toAnsiJoins((String) args[0]);
				}
				try {
					Object result = method.invoke(target, args);
					return name.equals("createStatement") ? wrap(result, Statement.class) : result;
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			}
		};
		return Proxy.newProxyInstance(OuterJoinDriver.class.getClassLoader(), new Class[] {type}, handler);
	}

	public boolean acceptsURL(String url) throws SQLException {
		return h2.acceptsURL(url);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
		return h2.getPropertyInfo(url, info);
	}

	public int getMajorVersion() {
		return h2.getMajorVersion();
	}

	public int getMinorVersion() {
		return h2.getMinorVersion();
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
