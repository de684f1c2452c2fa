/*
 * Holds a list of SuraSection objects. On first call it builds a read-only map from each section's
 * int id to the section, sorted by id. The map is built once, so later changes to the list do not
 * show up in it. If two sections share an id, the later one wins. VerseAdapter looks sections up
 * in this map by page id.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SectionList {

	private List sections;
	private Map sectionMap = null;

    public SectionList(List sections) {
      this.sections = sections;
    }

    public List getSections() {
      return sections;
    }

    @SuppressWarnings("unchecked")
	public Map getSectionMap() {
    	if (sectionMap == null) {
    		this.sectionMap = new TreeMap();
    		for (SuraSection section : (List<SuraSection>)sections) {
    			sectionMap.put(section.getId(), section);
    		}

    		sectionMap = Collections.unmodifiableMap(sectionMap); 
    	}
    	return sectionMap;
    }
}
