/*
 * Builds a DefaultTreeModel of DisabledNodes with one level of leaves under a root, which
 * getTreeModel then hands out. One constructor reads the children of a VISISObject root through
 * its IData. The other takes a ready Vector of VISISObjects and puts them under a root node made
 * with no object. Both pass the objects through addLeaves, which keeps only those whose isA(type)
 * differs from filterOut.
 */
package vrts.vxvm.ce.util;

import java.util.Collections;
import java.util.Vector;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.util.objects.VISISObject;

/** Objects in DisabledNodes under one root: those of a type, or with filterOut all the others. */
public class ITreeFilterAdapter implements ITreeFilter {
    private DefaultTreeModel treeModel;

    public TreeModel getTreeModel() {
        return treeModel;
    }

    private final void addLeaves(DisabledNode root, Vector objects, String type, boolean filterOut) {
        for (int i = 0; i < objects.size(); i++) {
            VISISObject o = (VISISObject) objects.elementAt(i);
            // With filterOut false an object of the type gives true != false and is kept. With
            // filterOut true that same object gives true != true and is dropped.
            if (o.getIData().isA(type) != filterOut) {
                root.add(new DisabledNode(o, false));
            }
        }
    }

    public ITreeFilterAdapter(VISISObject root, String type, boolean filterOut) {
        DisabledNode rootNode = new DisabledNode(root);
        Vector children = new Vector();
        try {
            IData data = root.getIData();
            // With filterOut the children of every contained type are read; addLeaves drops those
            // of the type.
            Vector types = filterOut ? data.getContainedTypes() : new Vector(Collections.singleton(type));
            Vector ids = new Vector();
            for (int t = 0; t < types.size(); t++) {
                Vector typeIds = data.getChildren((String) types.elementAt(t));
                // Ids already gathered under an earlier type are removed first, so an object that
                // several contained types report is listed once.
                typeIds.removeAll(ids);
                ids.addAll(typeIds);
            }
            Vector objects = data.getParentContainer().getObjects(ids);
            for (int i = 0; i < objects.size(); i++) {
                children.addElement(new VISISObject((IData) objects.elementAt(i)));
            }
        } catch (XError e) {
            // After an XError the tree is still built, from the children made before the failure,
            // which may be none, leaving a bare root.
            Bug.log(e);
        }
        addLeaves(rootNode, children, type, filterOut);
        treeModel = new DefaultTreeModel(rootNode);
    }

    public ITreeFilterAdapter(Vector objects, String type, boolean filterOut) {
        DisabledNode rootNode = new DisabledNode();
        addLeaves(rootNode, objects, type, filterOut);
        treeModel = new DefaultTreeModel(rootNode);
    }
}
