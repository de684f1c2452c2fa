/*
 * Groups one section's verses. Its id is the key that SectionList's map uses, and ayat is the raw
 * list that the adapters index into by position.
 */
package unnamed;

import java.util.List;

public class SuraSection {

	private int			id;
	private String		name;
	private List		ayat;

	public SuraSection() {
	}

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name){
		this.name=name;
	}
	public void setAyat(List ayat) {
		this.ayat = ayat;
	}
	public List getAyat(){
		return this.ayat;
	}
}
