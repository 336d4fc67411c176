/*
 * Reads and writes DVD rows over a JDBC connection handed in by the caller. A DVD counts as rented
 * when a dvd_locacao row refers to it; estaLocado checks that for one DVD, and the NaoLocado
 * searches keep only DVDs with no such row joined to an existing locacao. None of these methods
 * commits, so with auto-commit off their writes wait for a caller's commit. Write methods and
 * estaLocado print and rethrow SQLException; the other reads print it and return null or an empty
 * or partly filled Vector.
 */
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class RepositorioDVD{
	/**
	 * Connection supplied by the caller and shared by every method; this class never opens,
	 * commits or closes it.
	 */
	Connection conn;

	public RepositorioDVD(Connection c){
		this.conn=c;
	}

	public void cadastrarDVD(DVD dvd) throws SQLException{
		try{
			// The id comes from generator gen_id_dvd, so dvd.idDVD is ignored and the DVD object
			// keeps its old id after the insert.
			String sqlInsertDVD = "INSERT INTO dvd (id_dvd, nome, genero, censura, duracao, preco) "
				+ "VALUES (gen_id(gen_id_dvd, 1), ?, ?, ?, ?, ?)";

			PreparedStatement sta = this.conn.prepareStatement(sqlInsertDVD);
			sta.setString(1, dvd.nome);
			sta.setString(2, dvd.genero);
			sta.setString(3, dvd.censura);
			sta.setString(4, dvd.duracao);
			sta.setString(5, dvd.preco);

			sta.executeUpdate();

			sta.close();

		}catch(SQLException ex){
			ex.printStackTrace();
			throw ex;
		}
	}

	public DVD buscarDVD(int codigo){
		DVD temp = null;
		try{
			Statement sta = this.conn.createStatement();
			// Same query as getDVD but without WITH LOCK, so the row is read without being locked.
			String sqlSelectDVD = "SELECT nome, genero, censura, duracao, preco FROM "
					+ "dvd WHERE id_dvd = " + codigo;
			ResultSet resultado = sta.executeQuery(sqlSelectDVD);

			// Null when no DVD has this id; the returned id is the argument itself, not read back
			// from the row.
			if(resultado.next()){
				String nome = resultado.getString("nome");
				String genero = resultado.getString("genero");
				// Columns come back as stored; a NULL column gives a null String.
				String censura = resultado.getString("censura");
				String duracao = resultado.getString("duracao");
				String preco = resultado.getString("preco");

				temp = new DVD(codigo, nome, genero, censura, duracao, preco);
			}
			sta.close();
		}catch(SQLException ex){
			ex.printStackTrace();
		}
		return temp;
	}

	/**
	 * Throws on query failure instead of returning false, so an error cannot be read as "not
	 * rented".
	 */
	public boolean estaLocado(DVD dvd) throws SQLException{
		boolean estaLocado = false;
		try{
			Statement sta = this.conn.createStatement();
			// Any dvd_locacao row with this id makes the result true; unlike the NaoLocado
			// queries, it does not join locacao.
			String sqlSelectDVD = "SELECT dvd.id_dvd FROM dvd, dvd_locacao WHERE "
					+ "dvd.id_dvd = " + dvd.idDVD + " AND dvd.id_dvd = dvd_locacao.id_dvd";
			ResultSet resultado = sta.executeQuery(sqlSelectDVD);
			if(resultado.next()){
				estaLocado = true;
			}
			sta.close();
		}catch(SQLException ex){
			ex.printStackTrace();
			throw ex;
		}
		return estaLocado;
	}

	public DVD getDVD(int codigo){
		DVD temp = null;
		try{
			Statement sta = this.conn.createStatement();
			// WITH LOCK holds a lock on the row until the connection's transaction commits or
			// rolls back, blocking other transactions' changes to it.
			String sqlSelectDVD = "SELECT nome, genero, censura, duracao, preco FROM "
					+ "dvd WHERE id_dvd = " + codigo + " WITH LOCK";
			ResultSet resultado = sta.executeQuery(sqlSelectDVD);

			if(resultado.next()){
				String nome = resultado.getString("nome");
				String genero = resultado.getString("genero");
				String censura = resultado.getString("censura");
				String duracao = resultado.getString("duracao");
				String preco = resultado.getString("preco");

				temp = new DVD(codigo, nome, genero, censura, duracao, preco);
			}
			sta.close();
		}catch(SQLException ex){
			ex.printStackTrace();
		}
		return temp;
	}

	public DVD buscarDVDNaoLocado(int codigo){
		DVD temp = null;
		try{
			Statement sta = this.conn.createStatement();
			// The subquery lists each DVD linked through dvd_locacao to an existing locacao, and
			// the outer query keeps this id only if it is absent there. E.g. DVD 7 in rental 3
			// gives null; once rental 3 and its links are deleted, the DVD is returned.
			String sqlSelectDVD = "SELECT id_dvd, nome, genero, censura, duracao, preco FROM "
				+ "dvd WHERE id_dvd = " + codigo + " and dvd.id_dvd not in (select dvd.id_dvd "
				+ "from dvd, locacao, dvd_locacao where dvd.id_dvd = dvd_locacao.id_dvd and "
				+ "locacao.id_locacao = dvd_locacao.id_locacao);";

			ResultSet resultado = sta.executeQuery(sqlSelectDVD);

			if(resultado.next()){
				String nome = resultado.getString("nome");
				String genero = resultado.getString("genero");
				String censura = resultado.getString("censura");
				String duracao = resultado.getString("duracao");
				String preco = resultado.getString("preco");

				temp = new DVD(codigo, nome, genero, censura, duracao, preco);
			}
			sta.close();
		}catch(SQLException ex){
			ex.printStackTrace();
		}
		return temp;
	}

	public Vector buscarDVDNome(String nome){
		Vector retorno = new Vector();
		DVD temp = null;

		try{
			String sqlSelectDVD = "SELECT id_dvd, nome, genero, censura, duracao, preco FROM "
					+ "dvd WHERE nome LIKE ?";
			PreparedStatement sta = this.conn.prepareStatement(sqlSelectDVD);
			// Substring match: "Mat" finds "Matrix", and empty text matches every non-null name.
			sta.setString(1, "%" + nome + "%");
			ResultSet resultado = sta.executeQuery();

			while(resultado.next()){

				int idDVD = resultado.getInt("id_dvd");
				String nomeDVD = resultado.getString("nome");
				String generoDVD = resultado.getString("genero");
				String censuraDVD = resultado.getString("censura");
				String duracaoDVD = resultado.getString("duracao");
				String precoDVD = resultado.getString("preco");

				temp = new DVD(idDVD, nomeDVD, generoDVD, censuraDVD, duracaoDVD, precoDVD);
				retorno.add(temp);
			}
			sta.close();
		}catch(SQLException ex){
			ex.printStackTrace();
		}
		return retorno;
	}

	public Vector buscarDVDNomeNaoLocado(String nome){
		Vector retorno = new Vector();
		DVD temp = null;

		try{
			// Same substring filter as buscarDVDNome, narrowed by the not-rented subquery used in
			// buscarDVDNaoLocado.
			String sqlSelectDVD = "SELECT id_dvd, nome, genero, censura, duracao, preco FROM "
					+ "dvd WHERE nome LIKE ?"
					+ " and dvd.id_dvd not in (select dvd.id_dvd "
					+ "from dvd, locacao, dvd_locacao where dvd.id_dvd = dvd_locacao.id_dvd and "
					+ "locacao.id_locacao = dvd_locacao.id_locacao);";
			PreparedStatement sta = this.conn.prepareStatement(sqlSelectDVD);
			sta.setString(1, "%" + nome + "%");
			ResultSet resultado = sta.executeQuery();

			while(resultado.next()){

				int idDVD = resultado.getInt("id_dvd");
				String nomeDVD = resultado.getString("nome");
				String generoDVD = resultado.getString("genero");
				String censuraDVD = resultado.getString("censura");
				String duracaoDVD = resultado.getString("duracao");
				String precoDVD = resultado.getString("preco");

				temp = new DVD(idDVD, nomeDVD, generoDVD, censuraDVD, duracaoDVD, precoDVD);
				retorno.add(temp);
			}
			sta.close();
		}catch(SQLException ex){
			ex.printStackTrace();
		}
		return retorno;
	}

	public Vector buscarDVDGenero(String genero){
		Vector retorno = new Vector();
		DVD temp = null;

		try{
			String sqlSelectDVD = "SELECT id_dvd, nome, genero, censura, duracao, preco FROM "
					+ "dvd WHERE genero LIKE ?";
			PreparedStatement sta = this.conn.prepareStatement(sqlSelectDVD);
			// Unlike the name search, no % is added, so LIKE matches the whole genre unless the
			// caller passes wildcards; e.g. "Drama" matches only that genre, while "D%" matches
			// any genre starting with D.
			sta.setString(1, genero);
			ResultSet resultado = sta.executeQuery();

			while(resultado.next()){

				int idDVD = resultado.getInt("id_dvd");
				String nomeDVD = resultado.getString("nome");
				String generoDVD = resultado.getString("genero");
				String censuraDVD = resultado.getString("censura");
				String duracaoDVD = resultado.getString("duracao");
				String precoDVD = resultado.getString("preco");

				temp = new DVD(idDVD, nomeDVD, generoDVD, censuraDVD, duracaoDVD, precoDVD);
				retorno.add(temp);
			}
			sta.close();
		}catch(SQLException ex){
			ex.printStackTrace();
		}
		return retorno;
	}

	public Vector buscarDVDGeneroNaoLocado(String genero){
		Vector retorno = new Vector();
		DVD temp = null;

		try{
			// Whole-genre or caller-wildcard match as in buscarDVDGenero, kept only for DVDs with
			// no link to an existing rental.
			String sqlSelectDVD = "SELECT id_dvd, nome, genero, censura, duracao, preco FROM "
					+ "dvd WHERE genero LIKE ?"
					+ " and dvd.id_dvd not in (select dvd.id_dvd "
					+ "from dvd, locacao, dvd_locacao where dvd.id_dvd = dvd_locacao.id_dvd and "
					+ "locacao.id_locacao = dvd_locacao.id_locacao);";
			PreparedStatement sta = this.conn.prepareStatement(sqlSelectDVD);
			sta.setString(1, genero);
			ResultSet resultado = sta.executeQuery();

			while(resultado.next()){

				int idDVD = resultado.getInt("id_dvd");
				String nomeDVD = resultado.getString("nome");
				String generoDVD = resultado.getString("genero");
				String censuraDVD = resultado.getString("censura");
				String duracaoDVD = resultado.getString("duracao");
				String precoDVD = resultado.getString("preco");

				temp = new DVD(idDVD, nomeDVD, generoDVD, censuraDVD, duracaoDVD, precoDVD);
				retorno.add(temp);
			}
			sta.close();
		}catch(SQLException ex){
			ex.printStackTrace();
		}
		return retorno;
	}

	public void alterarDVD(DVD dvd) throws SQLException{
		try{
			// Only idDVD selects the row; if no row has it, nothing changes and no error is
			// raised.
			String sqlUpdateDVD = "UPDATE dvd SET nome = ?, genero = ?, "
				+ "censura = ?, duracao = ?, preco = ?"
				+ " WHERE id_dvd = " + dvd.idDVD;
			PreparedStatement sta = this.conn.prepareStatement(sqlUpdateDVD);
			sta.setString(1, dvd.nome);
			sta.setString(2, dvd.genero);
			sta.setString(3, dvd.censura);
			sta.setString(4, dvd.duracao);
			sta.setString(5, dvd.preco);
			sta.executeUpdate();

			sta.close();

		}catch(SQLException ex){
			ex.printStackTrace();
			throw ex;
		}
	}

	public void removerDVD(int codigo) throws SQLException{
		try{
			Statement sta = this.conn.createStatement();
			// Deletes only the dvd row and touches no dvd_locacao link that refers to it; unlike
			// removerCliente, there is no cleanup of child rows or rollback here.
			String sqlDeleteDVD = "DELETE FROM dvd WHERE id_dvd = " + codigo;
			sta.executeUpdate(sqlDeleteDVD);

			sta.close();
		}catch(SQLException ex){
			ex.printStackTrace();
			throw ex;
		}
	}

}
