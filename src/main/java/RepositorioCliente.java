/*
 * Reads and writes client rows over a JDBC connection handed in by the caller: insert, lookup by
 * id under a row lock, name search, update, and a delete that first clears the client's rentals.
 * Only the insert commits; with auto-commit off, as DBManager sets it, update and delete stay
 * pending until the caller commits. Write methods print and rethrow SQLException, while reads
 * print it and return what they have.
 */
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.Vector;

public class RepositorioCliente {
	Connection conn;

	public RepositorioCliente(Connection c){
		this.conn = c;
	}

	public void cadastrarCliente(Cliente cliente) throws SQLException {
		try {
			// The id comes from the database generator gen_id_cliente, incremented by 1, so
			// cliente.idCliente is ignored and the object keeps its old id.
			String sqlInsertCliente = "INSERT INTO cliente (id_cliente, nome, telefone, endereco) "
				+ "VALUES (gen_id(gen_id_cliente, 1), ?, ?, ?)";

			PreparedStatement sta = this.conn.prepareStatement(sqlInsertCliente);
			sta.setString(1, cliente.nome);
			sta.setString(2, cliente.telefone);
			sta.setString(3, cliente.endereco);

			sta.executeUpdate();

			sta.close();
			// Commits everything pending on this connection, not only this insert.
			this.conn.commit();

		} catch (SQLException ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

	public Cliente getCliente(int codigo){
		Cliente cliente = new Cliente();
		try {
			Statement sta = conn.createStatement();

			// WITH LOCK locks the fetched row until the transaction ends, so other transactions
			// cannot change it meanwhile.
			String instrucaoSQL = "SELECT * FROM cliente WHERE id_cliente = "+ codigo + " WITH LOCK";

			ResultSet result = sta.executeQuery(instrucaoSQL);

			// The result is null when no row matches, and the empty Cliente created above if the
			// query throws before a row is read.
			if(result.next()){
				cliente = new Cliente(result.getInt("id_cliente"),
						result.getString("nome"), result.getString("telefone"),
						result.getString("endereco"));
			}else
				cliente = null;

			sta.close();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return cliente;
	}

	public Vector buscarCliente(String nome){
		Vector retorno = new Vector();
		Cliente temp = null;

		int idCliente = 0;
		String nomeCliente = "";
		String telefoneCliente = "";
		String enderecoCliente = "";

		try {
			String sqlSelectCliente = "SELECT id_cliente, nome, telefone, endereco "
					+ "FROM cliente WHERE nome LIKE ?";
			PreparedStatement sta = this.conn.prepareStatement(sqlSelectCliente);
			// The % on both sides makes it a substring match; e.g. "ana" finds "Mariana", and an
			// empty string matches every non-null name.
			sta.setString(1, "%" + nome + "%");
			ResultSet resultado = sta.executeQuery();

			while (resultado.next()) {
				idCliente = resultado.getInt("id_cliente");
				nomeCliente = resultado.getString("nome");
				telefoneCliente = resultado.getString("telefone");
				enderecoCliente = resultado.getString("endereco");

				temp = new Cliente(idCliente, nomeCliente, telefoneCliente,
						enderecoCliente);
				retorno.add(temp);
			}
			sta.close();

		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		return retorno;
	}

	public void alterarCliente(Cliente cliente) throws SQLException {
		try {
			// Only idCliente picks the row; if no row has that id, zero rows change and no error
			// is raised.
			String sqlUpdateCliente = "UPDATE cliente SET nome = ?, "
				+ "telefone = ?, endereco = ? "
				+ "WHERE id_cliente = " + cliente.idCliente;
			PreparedStatement sta = this.conn.prepareStatement(sqlUpdateCliente);
			sta.setString(1, cliente.nome);
			sta.setString(2, cliente.telefone);
			sta.setString(3, cliente.endereco);
			sta.executeUpdate();

			sta.close();

		} catch (SQLException ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Deletes the client's rentals and their DVD links before the client itself, so child rows go
	 * first. If any delete fails, the transaction is rolled back and the error thrown.
	 */
	public void removerCliente(int codigo) throws SQLException {
		Vector locacoes = new Vector();
		try {
			Statement sta = this.conn.createStatement();

			String sqlSelectLocacoes = "SELECT id_locacao FROM locacao WHERE "
					+ "id_cliente = " + codigo;
			ResultSet resultado = sta.executeQuery(sqlSelectLocacoes);
			while(resultado.next()){
				int idLocacao = resultado.getInt("id_locacao");
				// Ids are collected first because running the deletes on the same Statement closes
				// its open ResultSet.
				locacoes.add(new Integer(idLocacao));
			}

			Iterator temp = locacoes.iterator();

			Integer id;
			while (temp.hasNext()) {
				id = (Integer) temp.next();

				String sqlDeleteDVDLocacao = "DELETE FROM dvd_locacao WHERE id_locacao = "
						+ id;
				sta.executeUpdate(sqlDeleteDVDLocacao);

				String sqlDeleteLocacao = "DELETE FROM locacao WHERE id_locacao = "
						+ id;
				sta.executeUpdate(sqlDeleteLocacao);
			}

			String sqlDeleteCliente = "DELETE FROM cliente WHERE id_cliente = "
					+ codigo;
			sta.executeUpdate(sqlDeleteCliente);

			sta.close();
		} catch (SQLException ex) {
			ex.printStackTrace();
			conn.rollback();
			throw ex;
		}
	}
}
