/*
 * Comparator that orders DVDs, clients or strings by name, ignoring case.
 */
import java.util.Comparator;

public class OrdemAlfabetica implements Comparator {

	public int compare(Object o1, Object o2){
		String nome1 = "";
		String nome2 = "";

		if((o1 instanceof DVD) && (o2 instanceof DVD)){
			nome1 = ((DVD)o1).nome;
			nome2 = ((DVD)o2).nome;
		}else if((o1 instanceof Cliente) && (o2 instanceof Cliente)){
			nome1 = ((Cliente)o1).nome;
			nome2 = ((Cliente)o2).nome;
		}else if((o1 instanceof String) && (o2 instanceof String)){
			nome1 = (String)o1;
			nome2 = (String)o2;
		}
		// A mixed pair or any other type leaves both names empty, so the pair compares equal (0).
		return nome1.compareToIgnoreCase(nome2);
	}

}
