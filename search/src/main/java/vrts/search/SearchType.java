/*
 * Describes the server object types the search can look for and the properties each can test, and
 * registers them once in SearchCommon. addTypes fills a fixed list of volume manager types, plus
 * one file system type whose type-of-file-system choices come from the host. SearchPanel then uses
 * getProperty to map a query's property name to the SearchProperty that reads its value.
 */
package vrts.search;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;

/** A kind of server object the search looks for (its server type) and the properties it can test. */
public class SearchType {
    // The volume manager counts sizes in sectors.
    private static final int SECTOR = 512;

    private String type;
    private Vector properties = new Vector();

    SearchType(String type) {
	this.type = type;
    }

    public String getType() {
	return type;
    }

    public Vector getProperties() {
	return properties;
    }

    /** The property of the given server name, or null. */
    SearchProperty getProperty(String name) {
	// This is a linear, case-sensitive match on the server name.
	for (int i = 0; i < properties.size(); i++) {
	    if (((SearchProperty)properties.elementAt(i)).getName().equals(name))
		return (SearchProperty)properties.elementAt(i);
	}
	return null;
    }

    public String toString() {
	return SearchCommon.resource.getText("SearchType_" + type);
    }

    /**
     * Registers the searchable types once, on the first object the console shows; the file system
     * types offered are those the host's server knows.
     */
    static void addTypes(IData obj) {
	// It returns when the type list is null or already filled, so the menu and toolbar
	// customizers, which both call this, register the types only once.
	if (SearchCommon.getTypes() == null || SearchCommon.getTypes().size() > 0)
	    return;
	// Both boolean properties share one choice list; its values are the strings true and false,
	// which the comparators match as text without regard to case.
	Vector yesNo = new Vector();
	yesNo.add(new VectorItem("true", SearchCommon.resource.getText("SearchProperty_YES")));
	yesNo.add(new VectorItem("false", SearchCommon.resource.getText("SearchProperty_NO")));

	SearchType volumes = new SearchType("vrts_vxvm_volume");
	volumes.properties.add(new SearchProperty("Name", SearchProperty.TEXT));
	volumes.properties.add(new SearchProperty("size", SECTOR, "SearchProperty_SECTORS"));
	volumes.properties.add(new SearchProperty("nummirrors", SearchProperty.NUMBER));
	SearchCommon.addType(volumes);

	SearchType disks = new SearchType("vrts_vxvm_disk");
	disks.properties.add(new SearchProperty("Name", SearchProperty.TEXT));
	disks.properties.add(new SearchProperty("dgname", SearchProperty.TEXT));
	disks.properties.add(new SearchProperty("publen", SECTOR, "SearchProperty_SECTORS"));
	disks.properties.add(new SearchProperty("unallocated", SECTOR, "SearchProperty_SECTORS"));
	SearchCommon.addType(disks);

	SearchType groups = new SearchType("vrts_vxvm_diskgroup");
	groups.properties.add(new SearchProperty("Name", SearchProperty.TEXT));
	groups.properties.add(new SearchProperty("size", SECTOR, "SearchProperty_SECTORS"));
	groups.properties.add(new SearchProperty("freespace", SECTOR, "SearchProperty_SECTORS"));
	groups.properties.add(new SearchProperty("numdisks", SearchProperty.NUMBER));
	groups.properties.add(new SearchProperty("imported", yesNo));
	SearchCommon.addType(groups);

	Vector fsTypes = new Vector();
	try {
	    // If reading the host's file system types fails, the choice list stays empty, but the file
	    // system type is still registered.
	    Vector v = obj.getParentContainer().getObjects("vrts_fs_type");
	    for (int i = 0; i < v.size(); i++) {
		String name = ((IData)v.elementAt(i)).getProperty("Name").getValue().toString();
		fsTypes.add(new VectorItem(name, name));
	    }
	} catch (XError e) {
	}
	SearchType fileSystems = new SearchType("vrts_fs_basic");
	fileSystems.properties.add(new SearchProperty("mount_point", SearchProperty.TEXT));
	fileSystems.properties.add(new SearchProperty("type_of_file_system", fsTypes));
	// File system sizes are counted in bytes, so the unit size is 1.
	fileSystems.properties.add(new SearchProperty("size_in_bytes", 1, "SearchProperty_BYTES"));
	fileSystems.properties.add(new SearchProperty("free_space_in_bytes", 1, "SearchProperty_BYTES"));
	fileSystems.properties.add(new SearchProperty("mounted", yesNo));
	SearchCommon.addType(fileSystems);
    }
}
