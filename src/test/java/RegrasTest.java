/*
 * Checks model rules that need no database: a rental's total, duplicate detection by code, a DVD's
 * text form, and the two comparators used for sorting.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class RegrasTest {

	@Test
	public void totalDaLocacao(){
		Locacao locacao = new Locacao();
		assertEquals(0, locacao.getTotal());
		locacao.dvds.add(new DVD(1, "A", "5"));
		locacao.dvds.add(new DVD(2, "B", "7"));
		// Prices are given as strings, and the total adds them as numbers: "5" plus "7" gives 12.
		assertEquals(12, locacao.getTotal());
	}

	@Test
	public void jaTemDVD(){
		Locacao locacao = new Locacao();
		DVD dvd = new DVD(3, "Matrix", "5");
		assertFalse(locacao.JaTemDVD(dvd));
		locacao.dvds.add(new DVD(3, "Outro nome", "1"));
		// Matching is by code alone, so code 3 counts as present despite another name and price,
		// while code 4 with the same name does not.
		assertTrue(locacao.JaTemDVD(dvd));
		assertFalse(locacao.JaTemDVD(new DVD(4, "Matrix", "5")));
	}

	@Test
	public void dvdComoTexto(){
		assertEquals("Matrix (cod: 7) - preço: 5,00", new DVD(7, "Matrix", "5").toString());
	}

	@Test
	public void comparadores(){
		OrdemAlfabetica alfabetica = new OrdemAlfabetica();
		Vector dvds = new Vector(Arrays.asList(new DVD(1, "matrix", "5"), new DVD(2, "Alien", "5"),
				new DVD(3, "brasil", "5")));
		dvds.sort(alfabetica);
		assertEquals("[Alien, brasil, matrix]", Arrays.toString(new String[]{((DVD)dvds.get(0)).nome,
				((DVD)dvds.get(1)).nome, ((DVD)dvds.get(2)).nome}));
		// Names that differ only in case compare as equal, and "Bia" sorts after "ana", so
		// comparison ignores case.
		assertEquals(0, alfabetica.compare(new Cliente("ana", "", ""), new Cliente("Ana", "", "")));
		assertTrue(alfabetica.compare(new Cliente("Bia", "", ""), new Cliente("ana", "", "")) > 0);
		assertTrue(alfabetica.compare("ana", "Bia") < 0);
		// A DVD compared with a Cliente gives 0 rather than an order.
		assertEquals(0, alfabetica.compare(new DVD(1, "Alien", "5"), new Cliente("Bia", "", "")));

		OrdemCodigo codigo = new OrdemCodigo();
		Vector locacoes = new Vector(Arrays.asList(new Locacao(9, 1, ""), new Locacao(2, 1, ""),
				new Locacao(5, 1, "")));
		locacoes.sort(codigo);
		// The expected text shows each Locacao printing as its first constructor argument, which
		// is the value the sort ordered by.
		assertEquals("[2, 5, 9]", locacoes.toString());
		// Comparing a Locacao with a String also gives 0.
		assertEquals(0, codigo.compare(new Locacao(9, 1, ""), "2"));
	}
}
