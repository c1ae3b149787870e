/*
 * STAND-IN (stubs/): a JDBC driver over H2 that stands in for Oracle's parsing of the outer-join
 * marker "(+)". H2, even in MODE=Oracle, cannot parse "(+)", and no served package does; the one
 * query that uses it (PCY_MousikomiFollowMailSenderDao, J7) mixes the marked predicates with plain
 * ones on the same tables, so those joins are inner in effect and dropping the marker gives the
 * same rows. Everything else is H2's own driver: this class only removes "(+)" from SQL text
 * before H2 sees it. batch.properties names it as BatchDS.JdbcDriver; URLs are H2's (jdbc:h2:...).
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
import java.util.Properties;
import java.util.logging.Logger;

public class OuterJoinDriver implements Driver {

	private final Driver h2 = new org.h2.Driver();

	/** Removes Oracle's outer-join marker from a statement. */
	static String dropMarker(String sql) {
		return sql.replaceAll("\\(\\s*\\+\\s*\\)", "");
	}

	public Connection connect(String url, Properties info) throws SQLException {
		Connection con = h2.connect(url, info);
		return con == null ? null : (Connection) wrap(con, Connection.class);
	}

	/** A proxy that rewrites the SQL argument of prepare and execute calls, and wraps new statements. */
	private static Object wrap(Object target, Class type) {
		InvocationHandler handler = (proxy, method, args) -> {
			String name = method.getName();
			if (args != null && args.length > 0 && args[0] instanceof String
					&& (name.startsWith("prepare") || name.startsWith("execute") || name.equals("addBatch")
						|| name.equals("nativeSQL"))) {
				args[0] = dropMarker((String) args[0]);
			}
			try {
				Object result = method.invoke(target, args);
				return name.equals("createStatement") ? wrap(result, Statement.class) : result;
			} catch (InvocationTargetException e) {
				throw e.getCause();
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
