/*
 * Holds the ordered sura list. On first call it builds a read-only map from numeric sura id to
 * Sura, sorted by id. Ids are strings parsed with Integer.parseInt, so a non-numeric id throws
 * while the map is being built. The map is built only once.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SuraIndex {

	private String	name;
	private List	suras;
	private Map suraMap = null;
	
	public SuraIndex(String name, List suras){
		this.name = name;
		this.suras = suras;
	}
	
	public List getSuras(){
		return this.suras;
	}
	
	@SuppressWarnings("unchecked")
	public Map getSuraMap(){
		if(suraMap == null){
			this.suraMap = new TreeMap();
			for (Sura s : (List<Sura>) suras) {
				int id = Integer.parseInt(s.getId());
				suraMap.put(id, s);
			}
			this.suraMap = Collections.unmodifiableMap(suraMap);
		}
		return suraMap;
	}
}
