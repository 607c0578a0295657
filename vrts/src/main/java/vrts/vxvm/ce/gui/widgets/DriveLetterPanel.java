/*
 * Panel with three radio choices for an object: assign a free drive letter picked from a combo
 * box, assign none, or mount at a path typed in a text field. nSelOption records the choice as 1,
 * 2 or 3. getDriveLetter and getMountPoint read the result. The constructor builds the widgets,
 * stores the object and then calls create, which fills the combo from that object, so the order
 * matters. The Browse button is enabled only for the mount choice and does nothing.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.VxVmCommon;

/**
This is the panel for drive letters 
**/

public class DriveLetterPanel extends JPanel implements ActionListener{
  /**
   * Object whose drive-letter data fills the combo; it must be set before create() runs.
   */
  private IData         currentObject;
  private ButtonGroup   bg;
  private VoRadioButton assignButton;
  private VoRadioButton notAssignButton;
  private VoRadioButton mountButton;
  private JComboBox     letters;
  private VoTextField   textField;
  private JButton       browseButton;

  private Object mountObject;
   //default is 1 '3' for mount option '2' for not assign...
  private int nSelOption;

  /**
   * The single constraints object is reused, so each add keeps the fields set for earlier ones
   * unless it overwrites them. Assign sits with the combo in the first row, do-not-assign spans
   * four columns in the second, and mount, the text field and Browse share the third.
   */
  public void create(){
     bg.add(assignButton);
     bg.add(notAssignButton);
     bg.add(mountButton);
     GridBagConstraints aGridBagConstraints = new GridBagConstraints();
     setLayout(new GridBagLayout());
     aGridBagConstraints.anchor = GridBagConstraints.WEST;

     add(assignButton,aGridBagConstraints);

     aGridBagConstraints.gridx=1;
     aGridBagConstraints.gridwidth=1;
     letters.setPreferredSize (new Dimension (50,20));
     add(letters,aGridBagConstraints);
     
     aGridBagConstraints.gridx=0;
     aGridBagConstraints.gridwidth=4;
     aGridBagConstraints.gridy=1;
     add(notAssignButton,aGridBagConstraints);

     aGridBagConstraints.gridy=2;
     aGridBagConstraints.gridwidth=2;
     add(mountButton,aGridBagConstraints);
     aGridBagConstraints.gridx=2;
     aGridBagConstraints.gridwidth=1;
     add(textField,aGridBagConstraints);

     aGridBagConstraints.gridx=3;
     add(browseButton,aGridBagConstraints);

     assignButton.addActionListener(this);
     notAssignButton.addActionListener(this);
     mountButton.addActionListener(this);
     browseButton.addActionListener(this);
     //disable mount fields
     disableMount(false);
     //fill in drive letters
     fillDriveLetter();
  }
  /**
   * The argument goes straight to setEnabled, so passing false disables the mount field and
   * Browse.
   */
  private final void disableMount(boolean enable){
        textField.setEnabled(enable);
        browseButton.setEnabled(enable);
  }
  /**
   * The letters ("E:") of the object's host that nothing uses.
   */
  public static Vector freeDriveLetters(IData object){
      Vector free = new Vector();
      Vector drives = new Vector();
      drives = VxVmCommon.getObjects(object,"vrts_vxvm_driveletters");
      String temp = "";
      if(drives.size() > 0){
        IData aData = (IData)drives.elementAt(0);
        Property p = aData.getProperty("DRIVE_LETTERS_IN_USE");
        if(p == null){ 
            temp ="ABCDEFGXYZ";
        }
        else {
             temp = p.getValue().toString();
        }
        //this will find start from end
        for(char i ='A';i <='Z';i++){
           if(temp.lastIndexOf(i) == -1){//this letter is not found
               String atemp =new String(i+":");
               free.addElement(atemp);
           }
        }
      }
      return free;
  }

  /**
    These are all drive letters they use( whether VxVM drive letters or others)
  */
  private final void fillDriveLetter(){
      // Letters are appended after any existing items, and the first item is selected when the
      // list is not empty.
      Vector free = freeDriveLetters(currentObject);
      for(int i = 0; i < free.size(); i++)
          letters.addItem(free.elementAt(i));
      if(letters.getModel().getSize() >0){
        letters.setSelectedIndex(0);
      }
  }

  public int getAssignOption(){
    return nSelOption;
  }

   //this is user Selected DriveLetter
  public String getDriveLetter(){
    String selectedLetter = null;
    // Null unless the assign option is chosen and a letter is selected.
    if(nSelOption ==1 && letters.getSelectedItem() != null){
      selectedLetter = letters.getSelectedItem().toString();
    }
    return selectedLetter;
  }
  /**
   * Shows o.toString() in the text field; getMountPoint returns that field's text whatever option
   * is chosen.
   */
  public void  setMountObject(Object o){
    mountObject = o;
    textField.setText(mountObject.toString());
  }
   public String getMountPoint(){
    return textField.getText();
  }
   public void actionPerformed (ActionEvent evt) {
      //to process for different options
      //doesn't implement logic for browse dialog
     if(evt.getSource().equals(assignButton)) {
       nSelOption = 1;
       letters.setEnabled(true);
       disableMount(false);
     }
     else if(evt.getSource().equals(notAssignButton)) {
         nSelOption = 2;
         letters.setEnabled(false);
         disableMount(false);
     }
     else if(evt.getSource().equals(mountButton)) {
         nSelOption = 3;
         letters.setEnabled(false);
         disableMount(true);
     }
     else if(evt.getSource().equals(browseButton)) {
         //need implement it
     }

  }
  private final void initFields(){


    bg = new ButtonGroup(); 
   //create all buttons
    assignButton = new VoRadioButton("Assign a drive letter.",true);
    notAssignButton = new VoRadioButton("Do not assign a drive letter.");
    mountButton = new VoRadioButton("Mount as an empty NTFS folder");
    letters = new JComboBox();
    textField = new VoTextField(20);
    browseButton = new JButton("Browse...");
  }
  public DriveLetterPanel(IData iData){
    initFields();
    currentObject = iData;
    nSelOption = 1;
    create();
  }
}
