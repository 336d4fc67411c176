/*
 * Opens a Firebird JDBC connection whose URL, user and password come from system properties with
 * fallbacks; on any failure it prints the error and returns null.
 */
import java.sql.Connection;
import java.sql.DriverManager;

public class DBManager {
	
	public Connection getConnection(){
		Connection conn = null;
		try{
			Class.forName("org.firebirdsql.jdbc.FBDriver");
			
			// Configuráveis pelas propriedades locadora.url, locadora.usuario e locadora.senha.
			String url = System.getProperty("locadora.url", "jdbc:firebirdsql://db.example/c:/winnt/locadora.gdb");
			conn = DriverManager.getConnection(url, System.getProperty("locadora.usuario", "SYSDBA"),
					System.getProperty("locadora.senha", "PASSWORD_PLACEHOLDER"));
			// With auto-commit off, writes stay pending until a caller commits or rolls back on
			// this connection.
			conn.setAutoCommit(false);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return conn;
	}
	
	public static void main(String[] args){
		DBManager dbm = new DBManager();
		dbm.getConnection();
	}
}
