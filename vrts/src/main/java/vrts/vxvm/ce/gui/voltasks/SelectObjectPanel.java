/*
 * Wraps a supplied two-pane selection widget in this panel, titles its panes with the volume-list
 * resource texts, and returns what the user picked; the constructor creates the layout objects
 * before building the view.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import vrts.common.ui.VPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.TreeTable2ListPanel;

public class SelectObjectPanel extends VContentPanel {

	private TreeTable2ListPanel tree2list;
	private VPanel tablePane;
	GridBagLayout gbl;
	GridBagConstraints gbc;

	public void buildUI() {
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.BOTH;

		tree2list.setLeftPaneName(VxVmCommon.resource
				.getText("AVAILABLE_VOLUME_LIST"));
		tree2list.setLeftPaneDescription(VxVmCommon.resource
				.getText("AVAILABLE_VOLUME_LIST_DESCR"));
		tree2list.setRightPaneName(VxVmCommon.resource
				.getText("SELECTED_VOLUME_LIST"));
		tree2list.setRightPaneDescription(VxVmCommon.resource
				.getText("SELECTED_VOLUME_LIST_DESCR"));
		tablePane.add(tree2list, gbc);
		// The same constraints object is reused: after placing the widget at row 1 of the inner
		// pane, it is changed to row 0 with insets, keeping fill BOTH, to place that pane here.
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(15, 10, 10, 10);
		this.add(tablePane, gbc);

	}

	public Vector getSelectedObjects() {
		return tree2list.getAllListObjects();
	}

	/**
	 * initFields() initializes the panel and layout fields
	 */
	private final void initFields() {
		tablePane = new VPanel(new GridBagLayout());
		gbl = new GridBagLayout();
		gbc = new GridBagConstraints();
	}

	public SelectObjectPanel(TreeTable2ListPanel tree2list) {
		// Must run first, because setLayout needs gbl and buildUI uses gbc and tablePane, which
		// are otherwise null.
		initFields();
		this.setLayout(gbl);
		this.tree2list = tree2list;
		buildUI();
	}

}
