/*
 * Builds the search window's content and runs the search on the client side. The type combo feeds
 * CriteriaPanel.setType. Search Now takes CriteriaPanel.getQuery, fetches every object of the
 * chosen type from the host's parent container and keeps those whose property values match each
 * statement's comparator. Results go into the shared SearchCommon.results, which SearchTableView
 * reads as its rows, so results must be set before tableView.refresh.
 */
package vrts.search;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VoComboBox;

/**
 * The search window's content: the type to look for, the criteria, the buttons, and the table of the
 * objects of the host that match every criterion.
 */
public class SearchPanel extends VPanel implements ActionListener {
    private SearchFrame frame;
    private IData obj;
    private VoComboBox cmbType;
    private CriteriaPanel criteria;
    private JButton cmdSearch;
    private JButton cmdNew;
    private JButton cmdClose;
    private VLabel lblFound;

    public SearchPanel(SearchFrame frame, IData obj) {
	super(new BorderLayout());
	this.frame = frame;
	this.obj = obj;

	VLabel lblType = new VLabel(SearchCommon.resource.getText("SearchPanel_TYPE"));
	MnemonicUtil.setMnemonicToControl(SearchCommon.resource.getMnemonic("SearchPanel_TYPE"), lblType);
	cmbType = new VoComboBox(SearchCommon.getTypes(), 15);
	lblType.setLabelFor(cmbType);
	cmbType.addActionListener(this);
	criteria = new CriteriaPanel();
	cmdSearch = button("SearchPanel_SEARCH");
	cmdNew = button("SearchPanel_NEW");
	cmdClose = button("SearchPanel_CLOSE");
	lblFound = new VLabel(" ");

	VPanel top = new VPanel(new java.awt.GridBagLayout());
	top.add(lblType, new GridBagConstraints(0,0,1,1,0,0,GridBagConstraints.WEST,
		GridBagConstraints.NONE, new Insets(10,5,5,10),0,0));
	top.add(cmbType, new GridBagConstraints(1,0,1,1,0,0,GridBagConstraints.WEST,
		GridBagConstraints.NONE, new Insets(10,0,5,0),0,0));
	top.add(criteria, new GridBagConstraints(0,1,3,1,1,0,GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(5,0,5,0),0,0));
	VPanel buttons = new VPanel(new java.awt.GridBagLayout());
	buttons.add(cmdSearch, new GridBagConstraints(0,0,1,1,0,0,GridBagConstraints.WEST,
		GridBagConstraints.NONE, new Insets(0,0,0,10),0,0));
	buttons.add(cmdNew, new GridBagConstraints(1,0,1,1,0,0,GridBagConstraints.WEST,
		GridBagConstraints.NONE, new Insets(0,0,0,10),0,0));
	buttons.add(cmdClose, new GridBagConstraints(2,0,1,1,0,0,GridBagConstraints.WEST,
		GridBagConstraints.NONE, new Insets(0,0,0,20),0,0));
	buttons.add(lblFound, new GridBagConstraints(3,0,1,1,1,0,GridBagConstraints.WEST,
		GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0),0,0));
	top.add(buttons, new GridBagConstraints(0,2,3,1,1,0,GridBagConstraints.WEST,
		GridBagConstraints.HORIZONTAL, new Insets(0,5,5,5),0,0));

	// The table reads its rows from the shared results, so they are reset to an empty list before
	// the first refresh.
	SearchCommon.results = new Vector();
	SearchCommon.tableView.setObject(obj);
	SearchCommon.tableView.refresh();
	// The table takes the room left, so the criteria above always keep their preferred size.
	add(top, BorderLayout.NORTH);
	add(SearchCommon.tableView, BorderLayout.CENTER);

	// This runs last, so the criteria start on the type that the combo shows first.
	criteria.setType((SearchType)cmbType.getSelectedItem());
    }

    private JButton button(String key) {
	JButton b = new JButton(SearchCommon.resource.getText(key));
	MnemonicUtil.setMnemonicToControl(SearchCommon.resource.getMnemonic(key), b);
	b.addActionListener(this);
	return b;
    }

    public void setParentFrame(VBaseFrame f) {
	criteria.setParentFrame(f);
    }

    public void actionPerformed(ActionEvent e) {
	if (e.getSource() == cmbType) {
	    criteria.setType((SearchType)cmbType.getSelectedItem());
	} else if (e.getSource() == cmdSearch) {
	    String query = criteria.getQuery();
	    // An empty query is refused with a warning, and no search runs.
	    if (query.length() == 0) {
		VOptionPane.showMessageDialog(this, SearchCommon.resource.getText("SearchPanel_NO_CRITERIA"),
					      frame.getTitle(), JOptionPane.WARNING_MESSAGE);
		return;
	    }
	    try {
		// An XError from fetching the objects becomes an error dialog; the table and the count
		// keep what they showed before.
		show(search(query));
	    } catch (XError ex) {
		VOptionPane.showMessageDialog(this, ex.getErrorDescription(), frame.getTitle(),
					      JOptionPane.ERROR_MESSAGE);
	    }
	} else if (e.getSource() == cmdNew) {
	    criteria.clear();
	    SearchCommon.results = new Vector();
	    SearchCommon.tableView.refresh();
	    lblFound.setText(" ");
	} else if (e.getSource() == cmdClose) {
	    // Hiding rather than disposing keeps the frame displayable, so SearchAction shows this
	    // same window again.
	    frame.setVisible(false);
	}
    }

    /** The objects found, in the columns the extensions give a table of objects of their type. */
    private void show(Vector found) {
	SearchCommon.results = found;
	// With no match, the object the window was opened on is used instead, so the table still gets
	// the columns of some type.
	SearchCommon.tableView.setObject(found.size() > 0 ? (IData)found.elementAt(0) : obj);
	SearchCommon.tableView.refresh();
	// For example, three matches fill the SearchPanel_FOUND pattern with 3.
	lblFound.setText(MessageFormat.format(SearchCommon.resource.getText("SearchPanel_FOUND"),
					      new Object[] {new Integer(found.size())}));
    }

    /**
     * The objects of the query's type that match every statement of the query
     * (CriteriaPanel.getQuery: "type" and the type, then a line per statement).
     */
    private Vector search(String query) throws XError {
	String[] lines = query.split("\n");
	// The first line is "type " followed by the server type name; for example, "type
	// vrts_vxvm_volume" gives vrts_vxvm_volume.
	String typeName = lines[0].substring("type ".length());
	SearchType type = null;
	Vector types = SearchCommon.getTypes();
	// Finds the SearchType whose property definitions interpret the statement lines.
	for (int i = 0; i < types.size(); i++) {
	    if (((SearchType)types.elementAt(i)).getType().equals(typeName))
		type = (SearchType)types.elementAt(i);
	}
	Vector found = new Vector();
	// Every object of that type under the host's parent container is fetched, then filtered here.
	Vector objects = obj.getParentContainer().getObjects(typeName);
	for (int i = 0; i < objects.size(); i++) {
	    IData o = (IData)objects.elementAt(i);
	    boolean match = true;
	    // The loop stops at the first statement that fails.
	    for (int l = 1; l < lines.length && match; l++) {
		// The split keeps at most three parts, so a value with blanks stays whole; for example,
		// "Name contains my vol" gives Name, contains and "my vol".
		String[] s = lines[l].split(" ", 3);
		match = SearchCommon.comparators.getComparator(s[1]).matches(type.getProperty(s[0]).getValue(o), s[2]);
	    }
	    if (match)
		found.add(o);
	}
	return found;
    }
}
