/*
 * Builds the wizard step that lets the user either skip file-system creation or configure one
 * through a CreateFileSystemPanel. Two radio buttons in one ButtonGroup drive the panel: this page
 * listens to both and enables the panel only while the create option is selected. When the user
 * moves on, actOnNext either validates the panel and passes its operation to the owning
 * CreateVolumeWizard, or passes null. In both cases it then records this page's ID through
 * setSpecification. The page starts with no file system selected and the panel disabled.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.vxfs.ce.gui.widgets.CreateFileSystemPanel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class CreateFileSystemPage extends DefaultWizardPage implements ActionListener {

	/**
	 * Returned from actOnNext to keep the wizard on this page, and handed to setSpecification once
	 * the page's choice is accepted.
	 */
	public static final String PAGE_ID = "CreateFilssystemPage";

	/**
	 * Wizard that receives the chosen file-system operation; it is the same object passed to the
	 * superclass constructor.
	 */
	private CreateVolumeWizard m_parentHandle;

	private IData object;

	/**
	 * Its enabled state always mirrors the radio selection: disabled at construction and toggled
	 * by actionPerformed.
	 */
	public CreateFileSystemPanel panelCreateFS;

	private ButtonGroup bgCreateFS;

	private VoRadioButton rbCreateFS;

	private VoRadioButton rbNoFS;

	/**
	 * Both radio buttons register this page as listener, so the event source tells which option
	 * was clicked; events from any other source change nothing.
	 */
	public void actionPerformed(ActionEvent e) {
		Object eventSource = e.getSource();

		if (eventSource.equals(rbCreateFS)) {
			panelCreateFS.setEnabled(true);
		} else if (eventSource.equals(rbNoFS)) {
			panelCreateFS.setEnabled(false);
		}
	}

	/**
	 * Only the create branch can block navigation: a failed verifyOptions keeps the user on this
	 * page and leaves the wizard's operation untouched.
	 */
	public String actOnNext() {

		if (rbCreateFS.isSelected()) {
			if (panelCreateFS.verifyOptions()) {
				m_parentHandle.setCreateFSOperation(panelCreateFS.getCreateOp());
				m_parentHandle.setSpecification(PAGE_ID);
				return m_nextPage;
			} else {
				return (PAGE_ID);
			}
		} else {
			// Passing null overwrites any operation stored on an earlier pass, for example when
			// the user goes back and switches from create to no file system.
			m_parentHandle.setCreateFSOperation(null);
			m_parentHandle.setSpecification(PAGE_ID);
			return m_nextPage;
		}
	}

	public void actOnHelp() {
		VxVmCommon.showDocument("NewVolumeCreateFileSystemScreen" );
	}

	/**
	 * Must run before the constructor body, which adds these buttons to the group and attaches
	 * listeners to them.
	 */
	private final void initComponents(){
		bgCreateFS = new ButtonGroup();
		rbCreateFS = new VoRadioButton(VxVmCommon.resource.getText("CreateFileSystemPage_CREATE_FS"));
                rbNoFS = new VoRadioButton(VxVmCommon.resource.getText("CreateFileSystemPage_NO_FS"));
	}

	public CreateFileSystemPage(CreateVolumeWizard parentHandle, String previousPage, String nextPage, IData  obj) {
		super(parentHandle, previousPage, nextPage);
		initComponents();
		object = obj;
		m_parentHandle = parentHandle;

		VContentPanel UIPanel = new VContentPanel();

		VBaseFrame frame = ((VBaseFrame) Environment.getParentFrame());
		panelCreateFS = new CreateFileSystemPanel(frame, object);

		VContentPanel FSOptionsPanel = new VContentPanel();

		//FileSystemPanel rbs

                // No FS radio button
		bgCreateFS.add(rbNoFS);
		// Sets the default choice and disables the panel to match, because setSelected does not
		// fire an action event and actionPerformed would not run.
		rbNoFS.setSelected(true);
		panelCreateFS.setEnabled(false);
		rbNoFS.addActionListener(this);
		FSOptionsPanel.setConstraints(0,0,1,1,0,0,GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		FSOptionsPanel.add(rbNoFS);

		bgCreateFS.add(rbCreateFS);
		rbCreateFS.addActionListener(this);
		FSOptionsPanel.setConstraints(0,1,1,1,0,0,GridBagConstraints.NORTHWEST,
		GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		FSOptionsPanel.add(rbCreateFS);

		// build full UI
		int currentRow = 0;
		// Row 0 holds the radio buttons; row 1 takes all spare space for the file-system panel,
		// indented 15 pixels from the left.
		UIPanel.setConstraints(0, currentRow++, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		UIPanel.add(FSOptionsPanel);

		UIPanel.setConstraints(0, currentRow++, 1, 1, 1, 1, GridBagConstraints.CENTER,
			GridBagConstraints.BOTH, new Insets(10, 15, 0, 0), 0, 0);
		UIPanel.add(panelCreateFS);

		//Setting the mnemonic and description of FS panel elements

		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CreateFileSystemPage_CREATE_FS"),
                 rbCreateFS);
		rbCreateFS.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText
			("CreateFileSystemPage_CREATE_FS_DESCR"));
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CreateFileSystemPage_NO_FS"),rbNoFS);
		rbNoFS.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText
			("CreateFileSystemPage_NO_FS_DESCR"));

		// set page title, description, panel
		setTitle(VxVmCommon.resource.getText("CreateFileSystemPage_FS_TITLE"));
		setDescription(VxVmCommon.resource.getText("CreateFileSystemPage_FS_WELCOME"));
		setUIPanel(UIPanel);
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setWaterMark(VxVmImages.CREATE_VOLUME_BANNER);
	}
}
