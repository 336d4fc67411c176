/*
 * Comparator ordering rentals by ascending id; any other pair compares equal.
 */
import java.util.Comparator;

public class OrdemCodigo implements Comparator {

	public int compare(Object o1, Object o2){
		int cod1 = 0;
		int cod2 = 0;

		if( (o1 instanceof Locacao) && (o2 instanceof Locacao)){
			cod1 = ((Locacao)o1).idLocacao;
			cod2 = ((Locacao)o2).idLocacao;
		}
		return (cod1 - cod2);
	}

}
