import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.Vector;

/**
 * All queries run on the connection passed in, and nothing here commits. Inserts, deletes and row
 * locks stay pending until the caller commits; a write that fails rolls them all back and throws.
 */
public class RepositorioLocacao {
	Connection conn;
	
	public RepositorioLocacao(Connection c){
		conn = c;
	}
	
	/**
	 * Returns the client's rentals with their DVDs filled in. On an SQLException the error is only
	 * printed and the rentals loaded so far are returned. A client with no rentals gives an empty
	 * vector.
	 */
	public Vector getLocacoesCliente(Cliente cliente){
		Vector retorno = new Vector();
		Locacao tempLocacao = null;
		DVD tempDVD = null;
		try{
			Statement sta = conn.createStatement();
			/*
			 *  Carrega as locações que o cliente possui
			 */
			String sqlSelectLocacao =
				new StringBuffer("SELECT id_locacao, data_locacao, data_entrega FROM locacao WHERE id_cliente = ")
					.append(cliente.idCliente).
					append(" WITH LOCK").toString();
			ResultSet resultado = sta.executeQuery(sqlSelectLocacao);
			while(resultado.next()){
				int id = resultado.getInt("id_locacao");
				String dataLocacao = resultado.getString("data_locacao");
				String dataEntrega = resultado.getString("data_entrega");
				// The DVD list starts empty and is filled by the second pass below.
				tempLocacao = new Locacao(id,cliente.idCliente,dataLocacao,dataEntrega, new Vector());
				retorno.add(tempLocacao);
			}
			
			/*
			 * Vector auxiliar para guardar os IDs dos filmes locados com a locação 
			 */
			Vector ids_dvd = new Vector();
			
			/*
			 * Carrega os DVDs alugados em cada locação anteriormente carregada
			 */
			Iterator itLocacao = retorno.iterator();
			while(itLocacao.hasNext()){
				// Closing the previous statement also closes its result set, which is already
				// fully read at this point.
				sta.close();
				sta = conn.createStatement();
				tempLocacao = (Locacao)itLocacao.next();
				String sqlSelectDVD = 
					new StringBuffer("SELECT d.id_dvd, d.nome, d.preco FROM dvd d, dvd_locacao dl WHERE dl.id_locacao = ")
						.append(tempLocacao.idLocacao)
						.append(" AND dl.id_dvd = d.id_dvd").toString();
				ResultSet resultado2 = sta.executeQuery(sqlSelectDVD);
				while(resultado2.next()){
					int idDVD = resultado2.getInt("id_dvd");
					String nomeDVD = resultado2.getString("nome");
					String precoDVD = resultado2.getString("preco");
					tempDVD = new DVD(idDVD,nomeDVD,precoDVD);
					// Ids from every rental go into one list, so a DVD that appears in two rentals
					// is locked twice.
					ids_dvd.add(new Integer(idDVD));
					tempLocacao.dvds.add(tempDVD);
				}
			}
			sta.close();
			
			/* 
			 * Os locks são posicionados nos DVDs alugados pelo cliente, para evitar que 
			 * este os aluge em outra máquina antes de fazer a devolução
			 */
			Iterator i = ids_dvd.iterator();
			// These locks last until the transaction ends, so the next commit on this connection
			// releases them.
			while(i.hasNext()){
				int id_dvd = ((Integer)i.next()).intValue();
				String sqlLockDVD =
					new StringBuffer("SELECT * FROM dvd ")
						.append("WHERE id_dvd = ")
						.append(id_dvd)
						.append(" WITH LOCK").toString();
				System.out.println(new StringBuffer("\n\n\n").append(sqlLockDVD).append("\n\n\n"));
				
				sta = conn.createStatement();
				sta.executeQuery(sqlLockDVD);
				sta.close();
			}
		} catch (SQLException ex) { 
			ex.printStackTrace(); 
		}
		
		return retorno;
	}
	
	/**
	 * Link rows are deleted before the rental row, so no dvd_locacao row is left pointing at a
	 * removed id.
	 */
	public void devolverLocacao(Locacao locacao) throws SQLException{
		try {
			Statement sta = conn.createStatement();
			String sqlDeleteDVDLocacao =
				"DELETE FROM dvd_locacao WHERE id_locacao = "
					.concat(String.valueOf(locacao.idLocacao));
			sta.executeUpdate(sqlDeleteDVDLocacao);
			
			String sqlDeleteLocacao =
				"DELETE FROM locacao where id_locacao = "
					.concat(String.valueOf(locacao.idLocacao));
			sta.executeUpdate(sqlDeleteLocacao);
			
			sta.close();
		} catch (SQLException ex) { 
			ex.printStackTrace(); 
			conn.rollback();
			throw ex;
		}
	}
	
	/**
	 * Links the DVD to the newest rental, whose id is the current value of gen_id_locacao.
	 */
	public void locarDVD(DVD dvd) throws SQLException{
		try {
			PreparedStatement sta = conn.prepareStatement("INSERT INTO dvd_locacao (id_dvd, id_locacao) "
				+ "VALUES (?, gen_id(gen_id_locacao, 0))");
			sta.setInt(1, dvd.idDVD);
			sta.executeUpdate();
			sta.close();
		} catch (SQLException ex) { 
			ex.printStackTrace(); 
			throw ex;
		}
	}

	public void fazerLocacao(Locacao locacao) throws SQLException{
		try{
			Statement sta = conn.createStatement();
			
			/*
			 * Incrementa o gerador de IDs da locação e obtém o ID
			 * que a inserção seguinte usará
			 */
			String sqlIDLocacao = "SELECT GEN_ID( gen_id_locacao, 1 ) FROM RDB$DATABASE";
			ResultSet resultadoIDLocacao = sta.executeQuery(sqlIDLocacao); 
			int idLocacao = 0;
			if(resultadoIDLocacao.next()){
				// The INSERT below and the DVD links use this value itself, so another connection
				// that moves the generator meanwhile does not change the rental's id.
				idLocacao = resultadoIDLocacao.getInt(1);
			}
			
			/* 
			 * Insere a locação no BD 
			 */
			PreparedStatement psInsertLocacao = conn.prepareStatement(
				new StringBuffer("INSERT INTO locacao ")
					.append("(id_locacao, id_cliente, data_locacao, data_entrega) VALUES ")
					.append("(?, ")
					.append(locacao.idCliente).append(", ?, ?)").toString());
			psInsertLocacao.setInt(1, idLocacao);
			psInsertLocacao.setString(2, locacao.dataLocacao);
			psInsertLocacao.setString(3, locacao.dataEntrega);
			psInsertLocacao.executeUpdate();
			psInsertLocacao.close();
		
			/*
			 * Insere cada DVD da locação no BD, fazendo a associação
			 * entre a locação atual e eles. 
			 */
			Iterator itDVD = locacao.dvds.iterator();
			DVD temp = null;
			while(itDVD.hasNext()){
				temp = (DVD)itDVD.next();
				String sqlInsertDVDLocacao =
					new StringBuffer("INSERT INTO dvd_locacao ")
						.append("(id_dvd, id_locacao) VALUES (")
						.append(temp.idDVD).append(", ")
						.append(idLocacao).append(")").toString();
				sta.executeUpdate(sqlInsertDVDLocacao);
			}
			sta.close();
		} catch (SQLException ex) { 
			ex.printStackTrace(); 
			conn.rollback();
			throw ex;
		}
	}
}
