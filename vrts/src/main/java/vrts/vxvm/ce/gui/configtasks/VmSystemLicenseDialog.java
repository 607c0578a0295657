/*
 * Reads the license of the first vrts_system object through a license-get operation, fills the key
 * list and the type, status and platform labels from the returned properties, and enables the Add
 * and Replace buttons from flags the server sends. Both buttons go through actionPerformed into
 * performOperation, which asks the user to confirm, runs a license-upgrade operation with the
 * entered key (and the selected key when replacing), then reports the result. At construction the
 * dialog registers for a license-change event, and each matching event re-reads the data on a new
 * thread through run. initFields must run first, because it creates every widget and assigns the
 * LICKEY bit values.
 */
package vrts.vxvm.ce.gui.configtasks;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IDatabaseListener;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmConfigDialog;
import vrts.vxvm.util.PlatformType;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmSystemLicenseGet;
import vrts.vxvm.util.objects2.VmSystemLicenseUpgrade;

/**
 * Acts as the listener for its own two buttons, as the database listener for license-change
 * notifications, and as the Runnable that a notification starts on a fresh thread.
 */
public class VmSystemLicenseDialog extends VmConfigDialog implements ActionListener, IDatabaseListener, Runnable
{

    /**
     * Same event id that the constructor, onEvent and unRegisterEvent pass as string literals, so
     * changing it means changing all four places.
     */
    public static final String LicenseEvent = "event.vrts.sysprov.license.change";
    private vrts.vxvm.util.objects2.VmObject object;
    VBaseFrame frame;
    /**
     * Set by getLicenseData when the status has the permanent bit; together with the flag below it
     * gates the Add button.
     */
    private boolean bPermanentLicense;
    /**
     * Set only when the status is valid and the network-duplicated bit is clear.
     */
    private boolean bValidnentLicense;
    private long licenseKeyStatus;
    /**
     * Type before an upgrade; performOperation copies newLicenseType here before running the
     * upgrade so it can compare afterwards.
     */
    private long oldLicenseType;
    /**
     * Holds LICKEY_DEMO or LICKEY_PERMANENT once a status has set it; other statuses leave its
     * previous value.
     */
    private long newLicenseType;
    private VLabel lblCurrentLicenseKeys;
    private VLabel lblLicenseType;
    private VLabel lblLicenseStatus;
    private VLabel lblLicensePlatform;
    private VLabel lblEnterLicenseKey;
    private JList licenseKeysList;
    private DefaultListModel licenseKeys;
    private VLabel lblTypeValue;
    private VLabel lblStatusValue;
    private VLabel lblPlatformValue;
    private VoTextField txtEnterLicenseKey;
    private VButton addButton;
    private VButton replaceButton;
    private GridBagLayout gbl;
    private int nTolalKeyNum;
    private String sKeys;
    /**
     * True when the last button pressed was Replace; performOperation reads it to pick the
     * confirmation text and the upgrade mode.
     */
    private boolean bReplace;
    /**
     * Bit flags tested against the LICENSE STATUS LL value; initFields assigns them, so they read
     * as zero until it runs.
     */
    public int LICKEY_UNKNOWN;
    public int LICKEY_LICENSED;
    public int LICKEY_VALID;
    public int LICKEY_PERMANENT;
    public int LICKEY_NODELOCK;
    public int LICKEY_NODELOCK_MAC;
    public int LICKEY_DEMO;
    public int LICKEY_DEMO_EXTENSION;
    public int LICKEY_NFR;
    public int LICKEY_NETWORK_DUPLICATED;
    public long LICKEY_INSTALLATION_REQUIRED;
    /**
     * Container from object.getIContainer(), used both to register and to unregister for the
     * license event and to match incoming event ids.
     */
    private IContainer m_Container;

    private final void getLicenseData()
    {
        OperationResponse response = null;
        boolean bValidLicense = false;
        VmObject systemObject = null;
        // Only the first vrts_system object is used; with no lookup result the method returns and
        // every label keeps its current text.
        Vector systemObjects = VmObjectFactory.getObjects(object.getIData(), "vrts_system");
        Vector vmObjects = null;
        if(systemObjects != null)
            vmObjects = VmObjectFactory.createVmObjects(systemObjects);
        if(vmObjects != null)
            systemObject = (VmObject)vmObjects.elementAt(0);
        if(systemObject == null)
            return;
        try
        {
            VmSystemLicenseGet licenseGet = new VmSystemLicenseGet(systemObject);
            licenseGet.setInterface("{9452c1d7-9a89-4cdf-b3df-1ee1d7d002d9}");
            response = licenseGet.doOperation();
        }
        catch(XError e)
        {
            // The error is only logged; response stays null and nothing on screen changes.
            Bug.warn("VmSystemLicenseGet XError");
        }
        if(response != null)
        {
            new PropertySet();
            PropertySet propertySet = response.getPropertySet();
            Property totalProperty = propertySet.getProperty("LICENSE TOTAL LICENSE");
            if(totalProperty != null)
                nTolalKeyNum = ((Uint32)totalProperty.getValue()).intValue();
            Property keyProperty = propertySet.getProperty("LICENSE KEY");
            if(keyProperty != null)
            {
                sKeys = keyProperty.getValue().toString();
                // Rebuilds the visible key list from the raw key string.
                UpdateKeyList(licenseKeys, sKeys);
            }
            Property statusProperty = propertySet.getProperty("LICENSE STATUS LL");
            if(statusProperty != null)
            {
                // The Uint64 is narrowed to int; every flag tested here, the highest being
                // 0x1000000, lies in the low 32 bits.
                int status = ((Uint64)statusProperty.getValue()).intValue();
                String statusText = "";
                String typeText = "";
                String platformCaption = "";
                // Example: status 0x22 (VALID 2 plus DEMO 32) is valid, gets the valid-license
                // text, and later falls into the demo branch with a days-left caption.
                if((status & LICKEY_VALID) != 0)
                {
                    bValidLicense = true;
                    // A status such as 0x8006 is valid but network-duplicated, so
                    // bValidnentLicense stays false and Add is later disabled even when the server
                    // marks it addable.
                    if((status & LICKEY_NETWORK_DUPLICATED) != 0)
                        statusText = VxVmCommon.resource.getText("VmSystemLicense_NETWORK_DUPLICATED");
                    else
                    {
                        statusText = VxVmCommon.resource.getText("VmSystemLicense_VALID_LICENSE");
                        bValidnentLicense = true;
                    }
                } else
                {
                    statusText = VxVmCommon.resource.getText("VmSystemLicense_ERROR_LICENSE");
                }
                lblStatusValue.setText(statusText);
                // Only a status of exactly zero counts as unknown; a status with just the LICENSED
                // bit (1) matches none of the branches below and leaves the type text empty.
                if(status == LICKEY_UNKNOWN)
                {
                    typeText = VxVmCommon.resource.getText("VmSystemLicense_LICKEY_UNKNOWN");
                    lblLicensePlatform.setText(" ");
                } else
                if((status & LICKEY_DEMO) != 0 || (status & LICKEY_DEMO_EXTENSION) != 0 || (status & LICKEY_NFR) != 0)
                {
                    // Demo, demo-extension and NFR are checked before permanent, so a status
                    // carrying both DEMO and PERMANENT bits is shown as a demo and recorded as
                    // LICKEY_DEMO.
                    newLicenseType = LICKEY_DEMO;
                    // Extension wins over plain demo when both bits are set; NFR is shown only
                    // when neither demo bit is present.
                    if((status & LICKEY_DEMO_EXTENSION) != 0)
                        typeText = VxVmCommon.resource.getText("VmSystemLicense_EXT_DEMO_LICENSE");
                    else
                    if((status & LICKEY_DEMO) != 0)
                        typeText = VxVmCommon.resource.getText("VmSystemLicense_DEMO_LICENSE");
                    else
                        typeText = VxVmCommon.resource.getText("VmSystemLicense_NFR_LICENSE");
                    // A valid demo shows the days left, an expired one the days over the limit
                    if(bValidLicense)
                    {
                        platformCaption = VxVmCommon.resource.getText("VmSystemLicense_DEMO_DAYS_LEFT");
                        Property daysProperty = propertySet.getProperty("LICENSE DAYS ALLOWED UL");
                        if(daysProperty != null)
                        {
                            // The day count comes as a Uint32 and is shown as a plain decimal
                            // number in the platform value label.
                            String days = Integer.toString(((Uint32)daysProperty.getValue()).intValue());
                            lblPlatformValue.setText(days);
                        }
                    } else
                    {
                        platformCaption = VxVmCommon.resource.getText("VmSystemLicense_DEMO_DAYS_OVERUSED");
                        Property overDaysProperty = propertySet.getProperty("LICENSE EXPIRED OVER DAYS UL");
                        if(overDaysProperty != null)
                        {
                            String overDays = Integer.toString(((Uint32)overDaysProperty.getValue()).intValue());
                            lblPlatformValue.setText(overDays);
                        }
                    }
                    lblLicensePlatform.setText(platformCaption);
                } else
                if((status & LICKEY_PERMANENT) != 0)
                {
                    // Recorded so performOperation can detect a change from demo to permanent.
                    newLicenseType = LICKEY_PERMANENT;
                    typeText = VxVmCommon.resource.getText("VmSystemLicense_PERMANENT_LICENSE");
                    bPermanentLicense = true;
                    if((status & LICKEY_NODELOCK) != 0)
                    {
                        String nodeLockText = VxVmCommon.resource.getText("VmSystemLicense_NODELOCK_LICENSE");
                        // The type text becomes the permanent text, a comma and a space, then the
                        // node-lock text.
                        typeText = new StringBuffer().append(typeText).append(", ").append(nodeLockText).toString();
                    }
                    platformCaption = VxVmCommon.resource.getText("VmSystemLicense_LICENSE_PLATFORM");
                    lblLicensePlatform.setText(platformCaption);
                    Property platformProperty = propertySet.getProperty("LICENSE PLATFORM UL");
                    if(platformProperty != null)
                    {
                        // PlatformType converts the numeric platform code to its display text.
                        String platform = PlatformType.toString(((Uint32)platformProperty.getValue()).intValue());
                        lblPlatformValue.setText(platform);
                    }
                }
                lblTypeValue.setText(typeText);
                Property replaceableProperty = propertySet.getProperty("LICENSE REPLACEABLE BOOL");
                Property addableProperty = propertySet.getProperty("LICENSE ADDABLE BOOL");
                boolean addable = false;
                boolean replaceable = false;
                if(replaceableProperty != null)
                    replaceable = ((Bool)replaceableProperty.getValue()).booleanValue();
                if(addableProperty != null)
                    addable = ((Bool)addableProperty.getValue()).booleanValue();
                // Replace follows the server flag alone, and is false when the property is absent.
                replaceButton.setEnabled(replaceable);
                if(addable)
                {
                    // Add needs three things at once: the server's addable flag, the permanent
                    // bit, and a valid status without network duplication.
                    if(bPermanentLicense && bValidnentLicense)
                        addButton.setEnabled(true);
                    else
                        addButton.setEnabled(false);
                } else
                {
                    addButton.setEnabled(false);
                }
            }
        }
    }

    // Splits the semicolon-separated key list into the model
    private final void UpdateKeyList(DefaultListModel model, String keys)
    {
        // With no model, nothing is parsed and nothing changes.
        if(model == null)
            return;
        if(!model.isEmpty())
            model.removeAllElements();
        // Example: "A; B ;C" adds "A", leaves "B ;C" after the trim, adds "B", then adds "C" as
        // the last key; a trailing separator ends the loop with nothing more added, while "A;;B"
        // adds an empty entry between the two keys.
        for(String remaining = keys; remaining.length() > 0;)
        {
            int separatorIndex = remaining.indexOf(';');
            if(separatorIndex != -1)
            {
                model.addElement(remaining.substring(0, separatorIndex).trim());
                remaining = remaining.substring(separatorIndex + 1, remaining.length()).trim();
            } else
            {
                String lastKey = remaining;
                if(lastKey.length() > 0)
                    model.addElement(lastKey);
                remaining = "";
            }
        }

    }

    public void actionPerformed(ActionEvent event)
    {
        boolean perform = false;
        // Any other event source is ignored, and bReplace keeps its previous value.
        if(event.getSource().equals(addButton))
        {
            bReplace = false;
            perform = true;
        } else
        if(event.getSource().equals(replaceButton))
        {
            bReplace = true;
            perform = true;
        }
        if(perform)
            try
            {
                performOperation();
            }
            catch(Exception e)
            {
                // Exceptions from the operation are logged instead of reaching the Swing event
                // thread.
                Bug.warn(e);
            }
    }

    protected void cancelAction(ActionEvent event)
    {
        super.cancelAction(event);
    }

    public void helpAction(ActionEvent event)
    {
        // Opens the help topic with this key.
        showHelpDocument("SystemLicenseDialog");
    }

    private final void performOperation()
        throws Exception
    {
        String newKey = txtEnterLicenseKey.getText();
        String replacedKey = "";
        boolean confirm = true;
        // An empty field shows an error dialog and stops before any confirmation or server call.
        if(newKey.length() < 1)
        {
            VOptionPane.showMessageDialog(this, VxVmCommon.resource.getText("VmSystemLicense_ERROR_ENTER"), VxVmCommon.resource.getText("ERROR_ID"), 2);
            return;
        }
        String confirmMessage = "";
        String title = VxVmCommon.getLocalizedDialogTitle("VmSystemLicense_TITLE", object);
        if(!bReplace)
        {
            Object addArgs[] = {
                newKey
            };
            confirmMessage = MessageFormat.format(VxVmCommon.resource.getText("VmSystemLicense_ADD_CONFIRM"), addArgs);
        } else
        {
            // With exactly one key, Replace may go ahead without a selection; with zero or several
            // keys it requires one.
            if(1 == licenseKeysList.getModel().getSize())
            {
                replacedKey = licenseKeysList.isSelectionEmpty() ? "" : (String)licenseKeysList.getSelectedValue();
                replacedKey.trim();
                // If nothing is selected, the confirmation dialog is skipped and the upgrade runs
                // with an empty replaced key.
                if(replacedKey.length() == 0)
                {
                    replacedKey = "";
                    confirm = false;
                }
            } else
            if(licenseKeysList.isSelectionEmpty())
            {
                // replacedKey is still empty here, so the message format gets an empty first
                // argument and the new key as its second.
                Object notSelectedArgs[] = {
                    replacedKey, newKey
                };
                VOptionPane.showInfoDialog(this, title, MessageFormat.format(VxVmCommon.resource.getText("VmSystemLicense_LICENSE_NOT_SELECTED"), notSelectedArgs), true);
                return;
            } else
            {
                replacedKey = (String)licenseKeysList.getSelectedValue();
            }
            Object replaceArgs[] = {
                replacedKey, newKey
            };
            confirmMessage = MessageFormat.format(VxVmCommon.resource.getText("VmSystemLicense_REPLACE_CONFIRM"), replaceArgs);
        }
        if(confirm)
        {
            // An answer of 1 stops before any upgrade; any other answer goes ahead.
            int answer = VOptionPane.showConfirmDialog(this, confirmMessage, title, 0, 3);
            if(answer == 1)
                return;
        }
        vrts.vxvm.util.objects2.VmObject systemObject = null;
        // Same system lookup as getLicenseData; with no object found, nothing is sent and nothing
        // is reported.
        Vector systemObjects = VmObjectFactory.getObjects(object.getIData(), "vrts_system");
        Vector vmObjects = null;
        if(systemObjects != null)
            vmObjects = VmObjectFactory.createVmObjects(systemObjects);
        if(vmObjects != null)
            systemObject = (VmObject)vmObjects.elementAt(0);
        if(systemObject == null)
            return;
        OperationResponse response = null;
        // Saves the type from the last getLicenseData so the result message can tell whether the
        // upgrade changed it.
        oldLicenseType = newLicenseType;
        try
        {
            VmSystemLicenseUpgrade licenseUpgrade = new VmSystemLicenseUpgrade(systemObject);
            licenseUpgrade.setInterface("{9452c1d7-9a89-4cdf-b3df-1ee1d7d002d9}");
            licenseUpgrade.setReplaceable(bReplace);
            licenseUpgrade.setNewLicense(newKey);
            // The replaced key is set only in replace mode; when adding, only the new key and the
            // replace flag are sent.
            if(bReplace)
                licenseUpgrade.setReplacedLicense(replacedKey);
            response = licenseUpgrade.doOperation();
        }
        catch(XError e) { }
        if(response != null)
        {
            new PropertySet();
            PropertySet propertySet = response.getPropertySet();
            Property statusProperty = propertySet.getProperty("LICENSE STATUS LL");
            if(statusProperty != null)
            {
                int status = ((Uint64)statusProperty.getValue()).intValue();
                // Only the permanent bit updates the type here; otherwise newLicenseType keeps its
                // earlier value and equals oldLicenseType.
                if((status & LICKEY_PERMANENT) != 0)
                    newLicenseType = LICKEY_PERMANENT;
                String message = "";
                String extra = "";
                if(bReplace)
                    message = VxVmCommon.resource.getText("VmSystemLicense_LICENSE_REPLACE_OK");
                else
                    message = VxVmCommon.resource.getText("VmSystemLicense_LICENSE_ADD_OK");
                // The installation-required note takes precedence; when bit 0x1000000 is set, the
                // downgrade note is not added even if the type changed.
                if(((long)status & LICKEY_INSTALLATION_REQUIRED) != 0L)
                    message = new StringBuffer().append(message).append("  ").append(VxVmCommon.resource.getText("VmSystemLicense_ISTALL_REQIRED")).toString();
                else
                if(oldLicenseType == LICKEY_DEMO && newLicenseType == LICKEY_PERMANENT)
                    message = new StringBuffer().append(message).append(' ').append(VxVmCommon.resource.getText("VmSystemLicense_FEATURE_DOWNGRADE")).toString();
                VOptionPane.showInfoDialog(this, title, message, true);
            }
        }
    }

    public void run()
    {
        // Entry point for the threads onEvent starts; it re-reads the license and refreshes the
        // labels, list and buttons.
        getLicenseData();
    }

    /**
     * Only event notifications matter to this dialog; change notifications are ignored.
     */
    public void onChange(ChangeNotification notification)
    {
    }

    public void onEvent(EventNotification notification)
    {
        // Each matching event starts its own new thread, so refreshes that arrive close together
        // can overlap.
        if(EventTreeModel.eventMatch(m_Container, notification.getNotificationId(), "event.vrts.sysprov.license.change"))
            (new Thread(this)).start();
    }

    public void unRegisterEvent()
    {
        try
        {
            // Undoes the registration the constructor made; a failure here is only logged.
            m_Container.unRegisterForEvent(this, "event.vrts.sysprov.license.change");
        }
        catch(XError e)
        {
            Bug.warn("Unable to de-register license listening event.");
        }
    }

    public long getId()
    {
        // Returns the same constant for every instance.
        return 8921236L;
    }

    /**
     * A broken connection is ignored; the labels keep their last values.
     */
    public void onConnectionBreak(IContainer container)
    {
    }

    /**
     * Builds every label, field and button and assigns the status bit values; the layout and
     * getLicenseData both depend on these objects existing.
     */
    private final void initFields()
    {
        frame = null;
        bPermanentLicense = false;
        bValidnentLicense = false;
        licenseKeyStatus = 0L;
        oldLicenseType = 0L;
        newLicenseType = 0L;
        lblCurrentLicenseKeys = new VLabel(VxVmCommon.resource.getText("VmSystemLicense_CURRENT_LICENSE_KEY"));
        lblLicenseType = new VLabel(VxVmCommon.resource.getText("VmSystemLicense_LICENSE_TYPE"));
        lblLicenseStatus = new VLabel(VxVmCommon.resource.getText("VmSystemLicense_LICENSE_STATUS"));
        lblLicensePlatform = new VLabel(VxVmCommon.resource.getText("VmSystemLicense_LICENSE_PLATFORM"));
        lblEnterLicenseKey = new VLabel(VxVmCommon.resource.getText("VmSystemLicense_ENTER_LICENSE_KEY"));
        lblTypeValue = new VLabel();
        lblStatusValue = new VLabel();
        lblPlatformValue = new VLabel();
        txtEnterLicenseKey = new VoTextField(40);
        addButton = new VButton(VxVmCommon.resource.getText("VmSystemLicense_ADD_BTN"));
        replaceButton = new VButton(VxVmCommon.resource.getText("VmSystemLicense_REPLACE_BTN"));
        nTolalKeyNum = 0;
        sKeys = "";
        bReplace = false;
        LICKEY_UNKNOWN = 0;
        LICKEY_LICENSED = 1;
        LICKEY_VALID = 2;
        LICKEY_PERMANENT = 4;
        LICKEY_NODELOCK = 8;
        LICKEY_NODELOCK_MAC = 16;
        LICKEY_DEMO = 32;
        LICKEY_DEMO_EXTENSION = 64;
        LICKEY_NFR = 128;
        // The network-duplicated flag is bit 15 (0x8000).
        LICKEY_NETWORK_DUPLICATED = 0x8000;
        // Kept as a long because performOperation tests it against the status widened to long; its
        // single bit 24 still fits in the narrowed int status.
        LICKEY_INSTALLATION_REQUIRED = 0x1000000L;
    }

    public VmSystemLicenseDialog(VBaseFrame frame, vrts.vxvm.util.objects2.VmObject object)
    {
        super(frame, false, "VmSystemLicense_TITLE", object);
        // Must come first, because the registration, listeners and layout below use the components
        // it creates.
        initFields();
        m_Container = object.getIContainer();
        try
        {
            // If registration fails the dialog still opens and works, but it is no longer
            // refreshed by license-change events.
            m_Container.registerForEvent(this, "event.vrts.sysprov.license.change");
        }
        catch(XError e)
        {
            Bug.warn("Unable to register license listening event.");
        }
        this.frame = frame;
        VContentPanel contentPanel = new VContentPanel();
        this.object = object;
        addButton.addActionListener(this);
        replaceButton.addActionListener(this);
        // Initial button states stand only until getLicenseData sets both from the server's
        // addable and replaceable flags.
        addButton.setEnabled(false);
        replaceButton.setEnabled(true);
        VContentPanel keysPanel = new VContentPanel();
        keysPanel.setConstraints(0, 0, 1, 1, 0.0D, 0.0D, 17, 0, VGuiGlobals.emptyInsets, 0, 0);
        keysPanel.add(lblCurrentLicenseKeys);
        licenseKeys = new DefaultListModel<String>();
        licenseKeysList = new JList<Object>(licenseKeys);
        // Single selection, so getSelectedValue in performOperation yields the one key to replace.
        licenseKeysList.setSelectionMode(0);
        licenseKeysList.setBorder(new EmptyBorder(0, 4, 0, 0));
        JScrollPane scrollPane = new JScrollPane(licenseKeysList);
        keysPanel.setConstraints(0, 1, 1, 1, 0.0D, 0.0D, 17, 0, VGuiGlobals.emptyInsets, 0, 0);
        keysPanel.add(scrollPane);
        VContentPanel systemLicensePanel = new VContentPanel();
        systemLicensePanel.setBorder(new CompoundBorder(new TitledBorder(VxVmCommon.resource.getText("VmSystemLicense_SYSTEM_LICENSE_PNL")), new EmptyBorder(VGuiGlobals.insets_10_10_10_10)));
        systemLicensePanel.placeComponentCaption(lblLicenseType, lblTypeValue, 0, 0, 1, 1, VGuiGlobals.insets_1_1_1_1);
        systemLicensePanel.placeComponentCaption(lblLicenseStatus, lblStatusValue, 0, 1, 1, 1, VGuiGlobals.insets_1_1_1_1);
        systemLicensePanel.placeComponentCaption(lblLicensePlatform, lblPlatformValue, 0, 2, 1, 1, VGuiGlobals.insets_1_1_1_1);
        VContentPanel updatePanel = new VContentPanel();
        updatePanel.setBorder(new CompoundBorder(new TitledBorder(VxVmCommon.resource.getText("VmSystemLicense_UPDATE_LICENSE_PNL")), new EmptyBorder(VGuiGlobals.insets_10_10_10_10)));
        updatePanel.setConstraints(0, 0, 1, 1, 0.0D, 0.0D, 17, 0, VGuiGlobals.emptyInsets, 0, 0);
        updatePanel.add(lblEnterLicenseKey);
        updatePanel.setConstraints(0, 1, 1, 1, 0.0D, 0.0D, 17, 0, VGuiGlobals.insets_1_0_1_0, 0, 0);
        updatePanel.add(txtEnterLicenseKey);
        VContentPanel buttonPanel = new VContentPanel();
        buttonPanel.setConstraints(0, 2, 1, 1, 0.0D, 0.0D, 13, 0, VGuiGlobals.insets_1_0_1_0, 0, 0);
        buttonPanel.add(addButton);
        buttonPanel.setConstraints(1, 2, 1, 1, 0.0D, 0.0D, 13, 0, VGuiGlobals.insets_1_0_1_0, 0, 0);
        buttonPanel.add(replaceButton);
        updatePanel.setConstraints(0, 2, 1, 1, 0.0D, 0.0D, 17, 0, VGuiGlobals.insets_1_0_1_0, 0, 0);
        updatePanel.add(buttonPanel);
        // The scroll pane and the license panel take the update panel's preferred size, so all
        // three sections share its width and height.
        Dimension preferredSize = updatePanel.getPreferredSize();
        systemLicensePanel.setPreferredSize(preferredSize);
        scrollPane.setPreferredSize(preferredSize);
        int row = 0;
        contentPanel.setConstraints(0, row++, 1, 1, 0.0D, 0.0D, 17, 0, VGuiGlobals.insets_10_0_0_0, 0, 0);
        contentPanel.add(keysPanel);
        contentPanel.setConstraints(0, row++, 1, 1, 0.0D, 0.0D, 17, 0, VGuiGlobals.insets_10_0_0_0, 0, 0);
        contentPanel.add(systemLicensePanel);
        contentPanel.setConstraints(0, row++, 1, 1, 0.0D, 0.0D, 17, 0, VGuiGlobals.insets_10_0_0_0, 0, 0);
        contentPanel.add(updatePanel);
        // Links labels to their controls and sets mnemonics and accessible descriptions from the
        // resource bundle for keyboard and screen-reader use.
        lblCurrentLicenseKeys.setLabelFor(licenseKeysList);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmSystemLicense_CURRENT_LICENSE_KEY"), lblCurrentLicenseKeys);
        lblCurrentLicenseKeys.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmSystemLicense_LICENSE_KEY_DESCR"));
        lblEnterLicenseKey.setLabelFor(txtEnterLicenseKey);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmSystemLicense_ENTER_LICENSE_KEY"), lblEnterLicenseKey);
        lblEnterLicenseKey.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmSystemLicense_ENTER_LICENSE_KEY_DESCR"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmSystemLicense_ADD_BTN"), addButton);
        addButton.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmSystemLicense_ADD_DESCR"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmSystemLicense_REPLACE_BTN"), replaceButton);
        replaceButton.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmSystemLicense_REPLACE_DESCR"));
        setVContentPanel(contentPanel);
        // The cancel button is relabeled Close, since changes are applied by the Add and Replace
        // buttons, not on dismissal.
        getVActionPanel().setCancelLabel(VxVmCommon.resource.getText("CLOSE_BTN_ID"));
        // First load runs on the constructing thread after every widget exists; later loads come
        // only through onEvent.
        getLicenseData();
    }
}
